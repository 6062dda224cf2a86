/*
 * Receives the result of a bind attempt that failed.
 */
package unnamed;

public interface BindingFailureListener {
    void onBindFailed(BindResult result);
}
