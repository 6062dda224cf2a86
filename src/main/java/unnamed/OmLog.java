/*
 * Logs an error message and its exception under the "OmLog" tag.
 */
package unnamed;

import android.util.Log;

public final class OmLog {
    public static void error(String message, Exception error) {
        Log.e("OmLog", message, error);
    }
}
