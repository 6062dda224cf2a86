/*
 * Serves a byte array through a read position plus a peek offset measured from that position.
 */
package unnamed;

import java.io.EOFException;

/** Reads the caller's bytes. Peeks look ahead of the read position without moving it. */
public final class DefaultExtractorInput implements ExtractorInput {
    public final byte[] data;
    public int position;
    public int peekBufferPosition;

    public DefaultExtractorInput(byte[] data) {
        this.data = data;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        if (position >= data.length) {
            // -1 marks the end of the data, as for streams.
            return -1;
        }
        int count = Math.min(length, data.length - position);
        System.arraycopy(data, position, target, offset, count);
        position += count;
        // A read restarts peeking at the new read position.
        peekBufferPosition = 0;
        return count;
    }

    public void peekFully(byte[] target, int offset, int length, boolean allowEndOfInput) throws EOFException {
        advancePeekPosition(length, allowEndOfInput);
        // The copy starts where the peek offset stood before it advanced: with position 10 and
        // offset 0, peeking 4 copies bytes 10 to 13 and leaves the offset at 4.
        System.arraycopy(data, position + peekBufferPosition - length, target, offset, length);
    }

    public void advancePeekPosition(int length, boolean allowEndOfInput) throws EOFException {
        // On overflow the offset is left as it was.
        if (position + peekBufferPosition + length > data.length) {
            throw new EOFException();
        }
        peekBufferPosition += length;
    }
}
