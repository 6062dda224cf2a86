/*
 * An input target given by a type number and an id.
 */
package unnamed;

public final class InputTarget {
    public final int type;
    public final int id;

    public InputTarget(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
