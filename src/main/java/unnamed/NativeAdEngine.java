/*
 * Holds one Delegate created along with the engine.
 */
package unnamed;

public final class NativeAdEngine {
    public final Delegate delegate = new Delegate();
}
