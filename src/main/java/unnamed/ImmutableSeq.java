/*
 * A read-only list base whose factory wraps a prefix of an array.
 */
package unnamed;

import java.util.AbstractList;

public abstract class ImmutableSeq extends AbstractList<Object> {
    public static ArraySeq asSeq(Object[] items, int count) {
        return new ArraySeq(items, count);
    }
}
