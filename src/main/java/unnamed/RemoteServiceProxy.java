package unnamed;

import android.os.IBinder;

public final class RemoteServiceProxy extends RemoteProxy implements CacheService {
    public RemoteServiceProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}
