/*
 * Told when something has completed.
 */
package unnamed;

public interface CompletionListener {
    void onCompleted();
}
