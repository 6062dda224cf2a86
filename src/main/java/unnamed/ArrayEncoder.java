/*
 * Writes protobuf fields as a varint tag followed by the payload, with every byte passing through
 * one writer that enforces the limit.
 */
package unnamed;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes the protobuf wire format into an array; with no array it only counts. */
public final class ArrayEncoder {
    public final int limit;
    public int position;
    private final byte[] buffer;

    public ArrayEncoder(int limit, byte[] buffer) {
        this.limit = limit;
        this.buffer = buffer;
    }

    public void writeUInt64(int field, long value) throws IOException {
        // The tag is the field number shifted left by three with wire type 0, so field 2 gives tag
        // 16.
        writeVarint(field << 3);
        writeVarint(value);
    }

    public void writeBytes(int field, byte[] value) throws IOException {
        // Wire type 2 marks a length-prefixed field, so the byte count is written before the
        // bytes.
        writeVarint(field << 3 | 2);
        writeVarint(value.length);
        for (byte b : value) {
            write(b);
        }
    }

    public void writeString(int field, String value) throws IOException {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    private void writeVarint(long value) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set while more bytes follow: 300
        // gives 0xAC, 0x02. The unsigned shift makes a negative value end after ten bytes.
        for (; (value & ~0x7FL) != 0; value >>>= 7) {
            write((int) value & 0x7F | 0x80);
        }
        write((int) value);
    }

    private void write(int b) throws IOException {
        if (position >= limit) {
            throw new IOException("Out of space: position " + position + ", limit " + limit);
        }
        if (buffer != null) {
            buffer[position] = (byte) b;
        }
        position++;
    }
}
