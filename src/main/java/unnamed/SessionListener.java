package unnamed;

/** A session that takes over (swapCurrent or onSessionLoaded) and one that ends (onCompleted or onDone). */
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
