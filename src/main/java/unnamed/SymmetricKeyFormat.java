/*
 * Writes and reads a one-field protobuf message that holds a key size. parseFrom walks the input
 * tag by tag, keeping field 1 and skipping the rest, and relies on readVarint for every tag and
 * varint. The one-element position array is the cursor they share, so readVarint advances the
 * caller's offset.
 */
package unnamed;

/** The format of the app's symmetric key: field 1 is the key size in bytes. */
public final class SymmetricKeyFormat extends AbstractProtoMessage {
    public final int keySize;

    public SymmetricKeyFormat(int keySize) {
        this.keySize = keySize;
    }

    @Override
    public void writeTo(ArrayEncoder output) throws java.io.IOException {
        output.writeUInt64(1, keySize);
    }

    /** Reads field 1 and skips the other fields by their wire type. */
    public static SymmetricKeyFormat parseFrom(byte[] bytes) throws ProtoParseException {
        int[] position = {0};
        long keySize = 0;
        while (position[0] < bytes.length) {
            long tag = readVarint(bytes, position);
            int wireType = (int) tag & 7;
            // For wire type 0 the varint value itself lands in length. Fixed64 and fixed32 skip 8
            // and 4 bytes, length-delimited fields read their size, and group types give -1, which
            // the next check rejects.
            long length = wireType == 0 ? readVarint(bytes, position) : wireType == 1 ? 8 : wireType == 5 ? 4 : wireType == 2 ? readVarint(bytes, position) : -1;
            if (length < 0 || (wireType != 0 && position[0] + length > bytes.length)) {
                throw new ProtoParseException("Protocol message had invalid wire type " + wireType + " or was truncated.");
            }
            // Tag 8 is field 1 with wire type 0, so its varint is the size: the bytes 08 10 give
            // keySize 16. If field 1 repeats, the last value wins.
            if (tag == 8) {
                keySize = length;
            } else if (wireType != 0) {
                position[0] += (int) length;
            }
        }
        // Empty input leaves keySize at 0.
        return new SymmetricKeyFormat((int) keySize);
    }

    private static long readVarint(byte[] bytes, int[] position) throws ProtoParseException {
        long value = 0;
        // Each byte adds seven payload bits, low group first, for up to ten bytes. For example, 96
        // 01 gives 0x16 plus 1 shifted left by 7, which is 150.
        for (int shift = 0; shift < 64; shift += 7) {
            if (position[0] >= bytes.length) {
                throw new ProtoParseException("While parsing a protocol message, the input ended unexpectedly.");
            }
            byte b = bytes[position[0]++];
            value |= (long) (b & 0x7F) << shift;
            // A non-negative byte has its top bit clear, which ends the varint.
            if (b >= 0) {
                return value;
            }
        }
        throw new ProtoParseException("Protocol message contained a malformed varint.");
    }
}
