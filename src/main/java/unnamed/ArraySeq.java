/*
 * A read-only list over the first count slots of an array, which it does not copy.
 */
package unnamed;

import java.util.Objects;

public final class ArraySeq extends ImmutableSeq {
    private final Object[] items;
    private final int count;

    public ArraySeq(Object[] items, int count) {
        this.items = items;
        this.count = count;
    }

    @Override
    public Object get(int index) {
        // An index at or past count throws even when the array is longer.
        return items[Objects.checkIndex(index, count)];
    }

    @Override
    public int size() {
        return count;
    }
}
