// Stand-in for the Play Store's install-referrer service behind Binder, a host that is not
// rebuilt here: it records the parameters it is asked with and answers the details its caller set.
package hosts;

import android.os.Binder;
import android.os.Bundle;

import java.util.ArrayList;

public final class InstallReferrerService extends Binder {
    public final ArrayList<Bundle> requests = new ArrayList<>();
    public Bundle details;

    public Bundle getInstallReferrer(Bundle params) {
        requests.add(params);
        return details;
    }
}
