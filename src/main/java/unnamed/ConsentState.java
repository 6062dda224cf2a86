/*
 * A consent value, -1 until set, updated together with its time under the object's lock.
 */
package unnamed;

public final class ConsentState {
    public int consent = -1;
    public long timestamp;

    public synchronized void update(int consent, long timestamp) {
        this.consent = consent;
        this.timestamp = timestamp;
    }
}
