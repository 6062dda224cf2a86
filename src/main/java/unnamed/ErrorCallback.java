/*
 * Told of a failure, which can be any object.
 */
package unnamed;

public interface ErrorCallback {
    void onError(Object failure);
}
