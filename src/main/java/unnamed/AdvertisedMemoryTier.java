/*
 * Memory tiers, each with a fixed int value from 0 to 3.
 */
package unnamed;

public enum AdvertisedMemoryTier {
    UNKNOWN(0), LOW(1), MEDIUM(2), HIGH(3);

    public final int value;

    AdvertisedMemoryTier(int value) {
        this.value = value;
    }
}
