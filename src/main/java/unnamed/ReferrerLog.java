/*
 * Logs verbose messages under the "InstallReferrer" tag.
 */
package unnamed;

import android.util.Log;

public final class ReferrerLog {
    public static void verbose(String message) {
        Log.v("InstallReferrer", message);
    }
}
