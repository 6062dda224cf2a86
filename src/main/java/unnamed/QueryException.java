/*
 * Exception that wraps the cause of a failed query.
 */
package unnamed;

public final class QueryException extends Exception {
    public QueryException(Throwable cause) {
        super(cause);
    }
}
