/*
 * Sends errors to the ad server under a kind label: report uses the label fixed at creation, while
 * reportError and reportWarning each send a fixed label of their own.
 */
package unnamed;

import android.content.Context;

import hosts.AdServer;

public final class CrashReporter {
    public final String kind;

    public CrashReporter(String kind) {
        this.kind = kind;
    }

    /**
     * The two factories differ only in the label they fix.
     */
    public static CrashReporter forUnsampled(Context context) {
        return new CrashReporter("unsampled");
    }

    public static CrashReporter forSampled(Context context) {
        return new CrashReporter("sampled");
    }

    public void report(String origin, Throwable error) {
        AdServer.send(kind, origin, error);
    }

    public void reportError(String origin, Throwable error) {
        AdServer.send("error", origin, error);
    }

    public void reportWarning(String origin, Throwable error) {
        AdServer.send("warning", origin, error);
    }
}
