/*
 * Builds a message's bytes in two passes of writeTo: one on an encoder with no array to count
 * them, then one into an array of exactly that size.
 */
package unnamed;

import java.io.IOException;
import java.io.UncheckedIOException;

public abstract class AbstractProtoMessage implements ProtoMessage {
    /** Counts the bytes that writeTo writes, on an encoder with no array. */
    public int getSerializedSize(Object schema) {
        ArrayEncoder counter = new ArrayEncoder(Integer.MAX_VALUE, null);
        try {
            writeTo(counter);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return counter.position;
    }

    public byte[] toByteArray() {
        int size = getSerializedSize(null);
        byte[] bytes = new byte[size];
        try {
            // writeTo must write the same bytes in both passes; more bytes overflow the exact
            // limit and throw, and fewer leave zeros at the end.
            writeTo(new ArrayEncoder(size, bytes));
        } catch (IOException e) {
            throw new RuntimeException(serializingErrorMessage("byte array"), e);
        }
        return bytes;
    }

    @Override
    public String serializingErrorMessage(String target) {
        return "Serializing " + getClass().getName() + " to a " + target + " threw an IOException.";
    }
}
