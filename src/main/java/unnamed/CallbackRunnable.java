/*
 * Waits on a pending task and reports its outcome to a callback, on whatever thread runs it.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletionException;

public final class CallbackRunnable implements Runnable {
    private final PendingTask task;
    private final OutcomeCallback callback;

    public CallbackRunnable(int kind, PendingTask task, OutcomeCallback callback) {
        this.task = task;
        this.callback = callback;
    }

    @Override
    public void run() {
        Object result;
        try {
            result = task.join();
        } catch (CompletionException | CancellationException e) {
            // The wrapper is replaced by its cause so the callback sees the original error; an
            // exception without a cause is passed as is.
            callback.onFailure(e.getCause() != null ? e.getCause() : e);
            return;
        }
        callback.onSuccess(result);
    }
}
