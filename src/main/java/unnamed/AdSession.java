/*
 * Base session with a settable progress holder and a fixed delegate that owns its listeners.
 */
package unnamed;

public class AdSession {
    public ValueHolder progress;
    public final Delegate delegate = new Delegate();
}
