package unnamed;

import java.util.concurrent.CountDownLatch;

/** Signalled once, when a job is done; waiters await it. */
public final class Completion extends CountDownLatch {
    public Completion() {
        super(1);
    }

    public void signal() {
        countDown();
    }
}
