/*
 * A task callback type that adds no methods of its own.
 */
package unnamed;

public interface ItemConsumer extends TaskCallback {
}
