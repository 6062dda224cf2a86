/*
 * A single-method callback that takes one item of any type.
 */
package unnamed;

public interface TaskCallback {
    void accept(Object item);
}
