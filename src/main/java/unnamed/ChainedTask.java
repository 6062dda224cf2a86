/*
 * Holds a mutable source object.
 */
package unnamed;

public final class ChainedTask {
    public Object source;
}
