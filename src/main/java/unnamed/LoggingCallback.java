/*
 * Logs the outcome of a named operation at a fixed Android log priority under the tag "Ads".
 */
package unnamed;

import android.util.Log;

public final class LoggingCallback implements OutcomeCallback {
    private final String name;
    private final int priority;

    /**
     * priority is passed straight to Log.println, so it should be one of Log's levels such as
     * Log.DEBUG.
     */
    public LoggingCallback(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public void onSuccess(Object result) {
        Log.println(priority, "Ads", name + " succeeded: " + result);
    }

    @Override
    public void onFailure(Throwable error) {
        Log.println(priority, "Ads", name + " failed: " + error);
    }
}
