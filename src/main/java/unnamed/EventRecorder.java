/*
 * Hands out a new, empty call record on each call.
 */
package unnamed;

public final class EventRecorder {
    public CallRecord newRecord() {
        return new CallRecord();
    }
}
