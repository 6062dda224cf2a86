/*
 * A checked exception that only wraps another error as its cause.
 */
package unnamed;

public final class AdException extends Exception {
    public AdException(Throwable cause) {
        super(cause);
    }
}
