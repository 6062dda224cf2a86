/*
 * Holds the bridge and the pending task for one native ad.
 */
package unnamed;

public final class NativeAdState {
    public JsBridge bridge;
    public SettableTask pendingTask;
}
