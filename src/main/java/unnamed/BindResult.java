/*
 * Holds the status code of a bind attempt.
 */
package unnamed;

public final class BindResult {
    public final int statusCode;

    public BindResult(int statusCode) {
        this.statusCode = statusCode;
    }
}
