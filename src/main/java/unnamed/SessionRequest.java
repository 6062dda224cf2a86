/*
 * Holds a settable task for a session request's result.
 */
package unnamed;

public final class SessionRequest {
    public final SettableTask result = new SettableTask();
}
