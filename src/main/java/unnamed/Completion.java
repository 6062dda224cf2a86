/*
 * A one-shot latch: the first signal releases every waiter, and later signals do nothing.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;

public final class Completion extends CountDownLatch {
    public Completion() {
        super(1);
    }

    public void signal() {
        countDown();
    }
}
