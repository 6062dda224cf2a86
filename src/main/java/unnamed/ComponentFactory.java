/*
 * Stores a config and builds a request graph around a component made from it; forConfig returns
 * this so calls can be chained.
 */
package unnamed;

public final class ComponentFactory {
    private RequestConfig config;

    public ComponentFactory forConfig(RequestConfig config) {
        this.config = config;
        return this;
    }

    public RequestGraph build() {
        // Uses the config last set, which is null if forConfig never ran.
        return new RequestGraph(new RequestComponent(config));
    }
}
