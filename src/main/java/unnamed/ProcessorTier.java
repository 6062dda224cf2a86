/*
 * Processor tiers, each carrying a fixed integer value.
 */
package unnamed;

public enum ProcessorTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int value;

    ProcessorTier(int value) {
        this.value = value;
    }
}
