/*
 * A byte sequence over an array it keeps; toByteArray hands out a fresh copy on each call.
 */
package unnamed;

public final class ArrayByteSequence implements ByteSequence {
    private final byte[] bytes;

    public ArrayByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] toByteArray() {
        return bytes.clone();
    }
}
