/*
 * Holds an event recorder and a failed flag that onFailed sets.
 */
package unnamed;

public final class PreconnectTask {
    public EventRecorder recorder;
    public boolean failed;

    public void onFailed() {
        failed = true;
    }
}
