/*
 * Holds the attribution info attached to a request.
 */
package unnamed;

public final class RequestConfig {
    public AttributionInfo attributionInfo;
}
