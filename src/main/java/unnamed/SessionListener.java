/*
 * Session callbacks, all defaulting to doing nothing, so implementers override only the ones they
 * need.
 */
package unnamed;

public interface SessionListener {
    default void swapCurrent(Session session) {
    }

    default void onCompleted() {
    }

    default void onSessionLoaded(AdSession session) {
    }

    default void onDone() {
    }
}
