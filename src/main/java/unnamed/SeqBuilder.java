/*
 * Computes a grown array capacity for a sequence builder.
 */
package unnamed;

public final class SeqBuilder {
    /** The capacity for minCapacity items: the old one when it is enough, else about one and a half times it. */
    public static int expandedCapacity(int oldCapacity, int minCapacity) {
        // The message treats a negative minimum as a count past Integer.MAX_VALUE.
        if (minCapacity < 0) {
            throw new IllegalArgumentException("cannot store more than Integer.MAX_VALUE elements");
        }
        if (minCapacity <= oldCapacity) {
            return oldCapacity;
        }
        // Example: old 10, min 11 gives 16; old 10, min 40 gives 16, which is too small, so
        // highestOneBit(39) << 1 = 64.
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        // Growth past Integer.MAX_VALUE wraps to a negative number and is clamped.
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
