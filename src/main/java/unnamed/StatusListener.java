package unnamed;

/** A service status: a connection result, or the status that a request reports. */
public interface StatusListener {
    default void onStatus(ConnectionResult result) {
    }

    default void onStatus(String status, int code, String detail, boolean flag) {
    }
}
