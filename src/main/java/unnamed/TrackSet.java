/*
 * Holds only the number of tracks in a group.
 */
package unnamed;

public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}
