/*
 * Fetches ad info; a call may fail with RemoteException.
 */
package unnamed;

import android.os.RemoteException;

public interface InfoService {
    AdInfo getInfo() throws RemoteException;
}
