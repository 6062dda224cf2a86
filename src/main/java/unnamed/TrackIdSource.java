/*
 * Hands out ids starting at firstId and stepping by increment; with first 1 and step 8, successive
 * calls return 1, 9 and 17.
 */
package unnamed;

public final class TrackIdSource {
    public int nextId;
    public final int increment;

    public TrackIdSource(int programNumber, int firstId, int increment) {
        this.nextId = firstId;
        this.increment = increment;
    }

    public int newId() {
        int id = nextId;
        nextId += increment;
        return id;
    }
}
