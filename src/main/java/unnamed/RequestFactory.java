/*
 * Creates a RequestTask wrapping the given request.
 */
package unnamed;

public final class RequestFactory {
    public RequestTask create(Request request) {
        return new RequestTask(request);
    }
}
