/*
 * Session with a started flag that start sets.
 */
package unnamed;

public final class SessionHandle implements Session {
    public boolean started;

    public void start() {
        started = true;
    }
}
