/*
 * Static helpers that turn ids into indexes and join strings.
 */
package unnamed;

public final class Util {
    /** Method ids count from 1, as the generated messages pass them; this gives the index from 0. */
    public static int methodIndex(int id) {
        return id - 1;
    }

    /**
     * Appends to whatever the builder already holds and returns the whole content, not only the
     * new parts.
     */
    public static String join(StringBuilder builder, String... parts) {
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
