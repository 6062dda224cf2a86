/*
 * Holds a duration and a starting position, and offers no seek lookups.
 */
package unnamed;

public final class UnseekableSeekMap {
    public final long durationUs;
    public final long startPosition;

    public UnseekableSeekMap(long durationUs, long startPosition) {
        this.durationUs = durationUs;
        this.startPosition = startPosition;
    }
}
