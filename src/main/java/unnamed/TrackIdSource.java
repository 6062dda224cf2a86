package unnamed;

public final class TrackIdSource {
    public final int programNumber;
    public int nextId;
    public final int increment;

    public TrackIdSource(int programNumber, int firstId, int increment) {
        this.programNumber = programNumber;
        this.nextId = firstId;
        this.increment = increment;
    }

    public int newId() {
        int id = nextId;
        nextId += increment;
        return id;
    }
}
