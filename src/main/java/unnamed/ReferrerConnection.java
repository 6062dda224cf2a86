/*
 * Service connection that stores the bound binder in a ReferrerServiceClient and updates the
 * client's state as the connection comes and goes.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class ReferrerConnection implements ServiceConnection {
    private final ReferrerServiceClient client;

    public ReferrerConnection(ReferrerServiceClient client) {
        this.client = client;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        client.service = binder;
        // State 2 is the value isReady checks for.
        client.state = 2;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        client.service = null;
        // Clearing the binder makes isReady false until the service connects again.
        client.state = 0;
    }
}
