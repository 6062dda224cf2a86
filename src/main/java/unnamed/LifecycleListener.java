/*
 * Receives each AdEvent reported to it.
 */
package unnamed;

public interface LifecycleListener {
    void reportEvent(AdEvent event);
}
