/*
 * Settable future; set returns false when the task was already completed.
 */
package unnamed;

public final class SettableTask extends PendingTask {
    public boolean set(Object value) {
        return complete(value);
    }
}
