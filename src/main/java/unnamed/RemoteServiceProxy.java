/*
 * Gives CacheService a binder-backed proxy by passing binder, descriptor and version straight to
 * RemoteProxy.
 */
package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteProxy implements CacheService {
    public RemoteServiceProxy(IBinder remote, String descriptor, int version) {
        super(remote, descriptor, version);
    }
}
