/*
 * Runs ad requests on the background executor and returns a task that completes with the server's
 * answer.
 */
package unnamed;

import android.os.Bundle;

import hosts.AdServer;

public final class RequestComponent {
    public final RequestConfig config;
    public final RequestListener listener = new RequestListener();

    public RequestComponent(RequestConfig config) {
        this.config = config;
    }

    public Bundle defaultParams() {
        return new Bundle();
    }

    /**
     * Returns at once; the task completes later on AdExecutors.BACKGROUND.
     */
    public PendingTask newTask(Bundle params) {
        PendingTask task = new PendingTask();
        AdExecutors.BACKGROUND.execute(() -> {
            try {
                task.complete(AdServer.send("ad_request", config, params));
            } catch (RuntimeException e) {
                // Only RuntimeException is caught and turned into an exceptional completion.
                task.completeExceptionally(e);
            }
        });
        return task;
    }
}
