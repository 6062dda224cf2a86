/*
 * Collects a 7-byte header one byte at a time, sizes a buffer from its frame length, then fills
 * that buffer across as many consume calls as needed. The payload then goes to the track output,
 * stamped with a running time. createTracks must run before consume. seek drops a partial header
 * or frame but keeps the time and the sample rate.
 */
package unnamed;

import java.util.Arrays;

/** Splits ADTS frames out of the bytes it is given, which may cut a frame anywhere. */
public final class AdtsReader {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350};
    public final String mimeType;
    public long timeUs;
    private TrackOutput output;
    private final byte[] header = new byte[7];
    private int headerBytes;
    private byte[] frame;
    private int frameBytes;
    private int headerSize;
    private int sampleRate;

    public AdtsReader(String language, int roleFlags, String mimeType, boolean exposeId3) {
        this.mimeType = mimeType;
    }

    public void createTracks(ExtractorOutput output, TrackIdSource trackIds) {
        this.output = output.track(trackIds.newId(), 1);
    }

    public void seek() {
        headerBytes = 0;
        frame = null;
    }

    public void consume(ParsableByteArray data) {
        while (data.bytesLeft() > 0) {
            if (frame == null) {
                int b = data.readUnsignedByte();
                // The sync word is 0xFFF followed by layer 0.
                if (headerBytes == 1 && (b & 0xF6) != 0xF0) {
                    headerBytes = 0;
                }
                if (headerBytes == 0 && b != 0xFF) {
                    continue;
                }
                header[headerBytes++] = (byte) b;
                if (headerBytes == 7) {
                    ParsableBitArray bits = new ParsableBitArray(7, header);
                    bits.setPosition(15);
                    // The protection-absent bit: 0 means a 2-byte CRC follows, which makes the
                    // header 9 bytes.
                    headerSize = bits.readBits(1) == 1 ? 7 : 9;
                    bits.setPosition(18);
                    int rateIndex = bits.readBits(4);
                    bits.setPosition(23);
                    int channels = bits.readBits(3);
                    bits.setPosition(30);
                    // The 13-bit length includes the 7 fixed header bytes, so the buffer holds the
                    // rest, CRC included.
                    frame = new byte[bits.readBits(13) - 7];
                    frameBytes = 0;
                    // Only the first header sets the format; later headers keep that rate.
                    if (sampleRate == 0) {
                        sampleRate = SAMPLE_RATES[rateIndex];
                        output.format(mimeType, sampleRate, channels);
                    }
                }
            } else {
                int count = Math.min(data.bytesLeft(), frame.length - frameBytes);
                data.readBytes(frame, frameBytes, count);
                frameBytes += count;
                if (frameBytes == frame.length) {
                    output.sample(Arrays.copyOfRange(frame, headerSize - 7, frame.length), timeUs);
                    // At 44100 Hz this adds 1024000000 / 44100 = 23219 µs, rounded down.
                    timeUs += 1024000000L / sampleRate;
                    seek();
                }
            }
        }
    }
}
