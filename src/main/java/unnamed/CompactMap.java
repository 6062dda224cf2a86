/*
 * A string-to-integer hash map built with a starting capacity.
 */
package unnamed;

import java.util.HashMap;

public final class CompactMap extends HashMap<String, Integer> {
    public CompactMap(int capacity) {
        super(capacity);
    }
}
