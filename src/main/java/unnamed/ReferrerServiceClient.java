/*
 * Tracks a binding to the install-referrer service and queries it for this app's referrer details.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import hosts.InstallReferrerService;

/** A client of the install-referrer service; state 2 is connected, 3 closed. */
public final class ReferrerServiceClient {
    public int state;
    public ReferrerConnection connection;
    public Context context;
    public Object service;

    public ReferrerServiceClient(Context context) {
        this.context = context;
    }

    public boolean isReady() {
        // Needs the connected state with both the binder and the connection set;
        // ReferrerConnection sets the first two.
        return state == 2 && service != null && connection != null;
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        Bundle params = new Bundle();
        // The query names the package from this client's own context.
        params.putString("package_name", context.getPackageName());
        return new ReferrerDetails(((InstallReferrerService) service).getInstallReferrer(params));
    }
}
