/*
 * A thread pool fixed at one thread with an unbounded queue, so tasks run one at a time in the
 * order they are submitted.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class AdExecutor extends ThreadPoolExecutor {
    public AdExecutor() {
        super(1, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    }
}
