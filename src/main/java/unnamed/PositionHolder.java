/*
 * Holds a single mutable long position.
 */
package unnamed;

public final class PositionHolder {
    public long position;
}
