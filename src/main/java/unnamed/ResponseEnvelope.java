/*
 * Immutable holder for one response payload of any type.
 */
package unnamed;

public final class ResponseEnvelope {
    private final Object payload;

    public ResponseEnvelope(Object payload) {
        this.payload = payload;
    }

    public Object payload() {
        return payload;
    }
}
