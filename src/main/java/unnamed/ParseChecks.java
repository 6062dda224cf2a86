/*
 * Throws IllegalArgumentException with the given message when a condition is false.
 */
package unnamed;

public final class ParseChecks {
    public static void require(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
