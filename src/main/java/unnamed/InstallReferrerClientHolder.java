/*
 * Holds a mutable reference to the referrer service client.
 */
package unnamed;

public final class InstallReferrerClientHolder {
    public ReferrerServiceClient client;
}
