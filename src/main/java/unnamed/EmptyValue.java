/*
 * A single-constant enum.
 */
package unnamed;

public enum EmptyValue {
    INSTANCE
}
