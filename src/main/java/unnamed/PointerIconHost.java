/*
 * Holds two objects given at construction, plus a static cursor-icon map shared by all instances.
 */
package unnamed;

public final class PointerIconHost {
    public static CompactMap cursorIcons;
    public Object primary;
    public Object secondary;

    public PointerIconHost(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
