/*
 * Wraps the Bundle returned by the referrer service.
 */
package unnamed;

import android.os.Bundle;

public final class ReferrerDetails {
    public final Bundle bundle;

    public ReferrerDetails(Bundle bundle) {
        this.bundle = bundle;
    }
}
