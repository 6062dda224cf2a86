/*
 * A PendingTask whose no-argument complete finishes it with a null result.
 */
package unnamed;

public final class PendingRequest extends PendingTask {
    public void complete() {
        complete(null);
    }
}
