/*
 * A query call that may fail with a QueryException.
 */
package unnamed;

public interface ThrowingCall {
    QueryResult call() throws QueryException;
}
