/*
 * Sends ping reports through AdServer and logs failures of pending tasks on an executor.
 */
package unnamed;

import android.util.Pair;

import java.util.Arrays;

import hosts.AdServer;

public final class Reporting {
    public static void reportPairs(Object context, String name, Pair[] pairs) {
        AdServer.send("ping", context, name, Arrays.asList(pairs));
    }

    public static void logFailures(PendingTask task, String name, AdExecutor executor) {
        task.whenCompleteAsync((result, error) -> {
            // Successful completions log nothing.
            if (error != null) {
                AdLog.error(name + " failed", error);
            }
        }, executor);
    }
}
