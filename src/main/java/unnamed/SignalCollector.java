/*
 * Tracks initialization attempts and status in atomic fields, and asks AdServer to rerun core
 * initialization with the stored report context.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import hosts.AdServer;

public final class SignalCollector {
    public final AtomicInteger initAttempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public final Object reportContext;

    public SignalCollector(Object reportContext) {
        this.reportContext = reportContext;
    }

    public void retryInitialization() {
        AdServer.send("sdk_core_init", reportContext);
    }
}
