/*
 * Receives ad events as Bundles; a call may fail with RemoteException.
 */
package unnamed;

import android.os.Bundle;
import android.os.RemoteException;

public interface AdListenerService {
    void onEvent(Bundle event) throws RemoteException;
}
