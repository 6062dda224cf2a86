package unnamed;

/** Holds the objects that a handler works on: a view, or an input method manager and its view. */
public final class PointerIconHost {
    public static CompactMap cursorIcons;
    public Object primary;
    public Object secondary;

    public PointerIconHost(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
