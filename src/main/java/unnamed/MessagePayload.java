/*
 * Pairs a value with the type code set by whichever constructor built it.
 */
package unnamed;

/** A web message: type 0 a string, 1 an array buffer. */
public final class MessagePayload {
    public final int type;
    public final Object value;

    public MessagePayload(int kind, String value) {
        this.type = 0;
        this.value = value;
    }

    public MessagePayload(byte[] value) {
        this.type = 1;
        this.value = value;
    }
}
