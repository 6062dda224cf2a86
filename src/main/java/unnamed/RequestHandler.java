/*
 * Turns a Request into a RequestTask.
 */
package unnamed;

public interface RequestHandler {
    RequestTask create(Request request);
}
