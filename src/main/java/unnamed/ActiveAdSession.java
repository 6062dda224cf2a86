/*
 * An ad session that records, through start, that it has begun.
 */
package unnamed;

public final class ActiveAdSession extends AdSession {
    public boolean started;

    public void start() {
        started = true;
    }
}
