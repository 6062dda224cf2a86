/*
 * Holds the AdSession currently assigned to this slot, or null when none is.
 */
package unnamed;

public final class LoaderSlot {
    public AdSession current;
}
