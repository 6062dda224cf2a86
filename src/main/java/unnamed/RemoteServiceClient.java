/*
 * Fetches a service binder by descriptor through AdServer and wraps it in a proxy when asked.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.IBinder;

import java.util.Collections;
import java.util.Set;

import hosts.AdServer;

public class RemoteServiceClient {
    public final String descriptor;
    public IBinder binder;
    public BindingFailureListener failureListener;

    public RemoteServiceClient(String descriptor) {
        this.descriptor = descriptor;
    }

    public void requestService(Object account, Set<String> scopes) {
        // Replaces any earlier binder with the one returned.
        binder = (IBinder) AdServer.send("get_service", descriptor, scopes);
    }

    public Set<String> getScopeSet() {
        // Returns an empty set on every call.
        return Collections.emptySet();
    }

    public Object getService() throws DeadObjectException {
        // A missing or dead binder throws DeadObjectException; otherwise each call builds a new
        // proxy with version 0.
        if (binder == null || !binder.isBinderAlive()) {
            throw new DeadObjectException();
        }
        return new RemoteServiceProxy(binder, descriptor, 0);
    }
}
