/*
 * An outcome callback type that adds no methods of its own.
 */
package unnamed;

public interface AsyncCallback extends OutcomeCallback {
}
