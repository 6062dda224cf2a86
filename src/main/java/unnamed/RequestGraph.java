/*
 * Holds the one RequestComponent given at construction and returns it.
 */
package unnamed;

public final class RequestGraph {
    private final RequestComponent component;

    public RequestGraph(RequestComponent component) {
        this.component = component;
    }

    public RequestComponent component() {
        return component;
    }
}
