/*
 * Receives a payload and may throw RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface ResponseReceiver {
    void receive(Object payload) throws RemoteException;
}
