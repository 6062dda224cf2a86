/*
 * Holds the Request it was created for.
 */
package unnamed;

public final class RequestTask {
    public final Request request;

    public RequestTask(Request request) {
        this.request = request;
    }
}
