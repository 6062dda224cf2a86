/*
 * Device memory tiers, each carrying a fixed integer value.
 */
package unnamed;

public enum MemoryTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int value;

    MemoryTier(int value) {
        this.value = value;
    }
}
