/*
 * Wraps the value of a successful reply; any object, null included, is accepted.
 */
package unnamed;

public final class SuccessReply {
    public final Object value;

    public SuccessReply(Object value) {
        this.value = value;
    }
}
