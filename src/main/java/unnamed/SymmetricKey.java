/*
 * Holds raw key bytes and serializes them through the encoder as a single bytes field.
 */
package unnamed;

/** The app's symmetric key: field 1 is the key's bytes. */
public final class SymmetricKey extends AbstractProtoMessage {
    public final byte[] keyValue;

    public SymmetricKey(byte[] keyValue) {
        this.keyValue = keyValue;
    }

    @Override
    public void writeTo(ArrayEncoder output) throws java.io.IOException {
        output.writeBytes(1, keyValue);
    }
}
