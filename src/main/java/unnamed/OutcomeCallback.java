/*
 * Callback told of either a result on success or a Throwable on failure.
 */
package unnamed;

public interface OutcomeCallback {
    void onSuccess(Object result);

    void onFailure(Throwable error);
}
