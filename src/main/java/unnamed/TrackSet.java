package unnamed;

/** A group of tracks that offer the same content, as the player's source exposes it. */
public final class TrackSet {
    public final int length;

    public TrackSet(int length) {
        this.length = length;
    }
}
