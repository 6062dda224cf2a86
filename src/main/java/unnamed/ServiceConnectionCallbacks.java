/*
 * Callbacks for a service connecting or being suspended, with a cause code.
 */
package unnamed;

public interface ServiceConnectionCallbacks {
    void onConnected();

    void onConnectionSuspended(int cause);
}
