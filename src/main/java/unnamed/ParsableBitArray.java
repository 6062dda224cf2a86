/*
 * Reads bits from a byte array most significant bit first, advancing a bit cursor.
 */
package unnamed;

public final class ParsableBitArray {
    public final byte[] data;
    public int bitPosition;

    public ParsableBitArray(int limit, byte[] data) {
        this.data = data;
    }

    public void setPosition(int bitPosition) {
        this.bitPosition = bitPosition;
    }

    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++, bitPosition++) {
            // Example: data[0] = (byte) 0xB0 at position 0, readBits(3) gives binary 101 = 5 and
            // leaves the position at 3.
            value = value << 1 | data[bitPosition >> 3] >> (7 - (bitPosition & 7)) & 1;
        }
        return value;
    }
}
