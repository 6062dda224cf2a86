/*
 * A status callback whose two forms both default to doing nothing, so implementers override only
 * what they need.
 */
package unnamed;

public interface StatusListener {
    default void onStatus(ConnectionResult result) {
    }

    default void onStatus(String status, int code, String detail, boolean flag) {
    }
}
