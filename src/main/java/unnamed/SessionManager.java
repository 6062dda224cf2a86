/*
 * Holds the current SessionHandle, or null when none is set.
 */
package unnamed;

public final class SessionManager {
    public SessionHandle current;
}
