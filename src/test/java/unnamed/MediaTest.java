/*
 * Robolectric tests for media parsing. ADTS audio built byte by byte is run through AdtsExtractor
 * and checked as timed samples, and MP4 WebVTT boxes are parsed into styled cues. Smaller checks
 * cover a time-to-frame lookup, track info creation and feeding a byte region into digests. The
 * helpers build inputs with exactly known headers and payload bytes, so the expected sizes, times
 * and first bytes can be worked out by hand.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.StyleSpan;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /** An ADTS frame: AAC LC, 44.1 kHz, two channels, no CRC, its payload filled with the index. */
    private static byte[] adtsFrame(int length, int index) {
        byte[] frame = new byte[length];
        // Filled before the header is copied over the first 7 bytes, so each sample's first byte
        // is the frame index.
        Arrays.fill(frame, (byte) index);
        // The 13-bit frame length, header included, is split over three bytes: its top 2 bits in
        // byte 3, bits 10 to 3 in byte 4, and the low 3 bits at the top of byte 5.
        byte[] header = {(byte) 0xFF, (byte) 0xF1, 0x50, (byte) (0x80 | length >> 11), (byte) (length >> 3), (byte) ((length & 7) << 5 | 0x1F), (byte) 0xFC};
        System.arraycopy(header, 0, frame, 0, 7);
        return frame;
    }

    private static byte[] adtsFile(int frames) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 10-byte ID3v2 header whose syncsafe size, 5, covers the 5 tag bytes after it. The
        // extractor must skip these before the first frame.
        out.writeBytes(new byte[]{'I', 'D', '3', 4, 0, 0, 0, 0, 0, 5, 1, 2, 3, 4, 5});
        for (int i = 0; i < frames; i++) {
            out.writeBytes(adtsFrame(500, i));
        }
        return out.toByteArray();
    }

    @Test
    public void adtsFramesBecomeTimedSamples() throws Exception {
        assertTrue(new AdtsExtractor().sniff(new DefaultExtractorInput(adtsFile(6))));
        // Zero bytes never contain the ADTS sync word, so sniffing fails.
        assertFalse(new AdtsExtractor().sniff(new DefaultExtractorInput(new byte[10000])));

        List<Object> received = new ArrayList<>();
        AdtsExtractor extractor = new AdtsExtractor();
        extractor.init(new ExtractorOutput() {
            @Override
            public TrackOutput track(int id, int type) {
                return new TrackOutput() {
                    @Override
                    public void format(String mimeType, int sampleRate, int channelCount) {
                        received.add(mimeType + " " + sampleRate + " " + channelCount);
                    }

                    @Override
                    public void sample(byte[] data, long timeUs) {
                        received.add(data.length + "@" + timeUs + ":" + data[0]);
                    }
                };
            }

            @Override
            public void endTracks() {
                received.add("end");
            }

            @Override
            public void seekMap(UnseekableSeekMap seekMap) {
                received.add("seekMap");
            }
        });
        // 6 frames of 500 bytes in 2048-byte chunks: frames 4 and 5 span two chunks.
        DefaultExtractorInput input = new DefaultExtractorInput(adtsFile(6));
        // Reads until read returns something other than 0.
        while (extractor.read(input, new PositionHolder()) == 0) {
        }
        // The track end and seek map come before the format. Each sample is the 500-byte frame
        // minus its 7-byte header, 493 bytes. 1024 samples at 44100 Hz last 23219.95 µs, and the
        // times step by the truncated 23219: 46438, not 46439.
        assertEquals(Arrays.asList("end", "seekMap", "audio/mp4a-latm 44100 2", "493@0:0", "493@23219:1", "493@46438:2", "493@69657:3", "493@92876:4", "493@116095:5"), received);

        received.clear();
        // After the seek, times restart at 1000000 µs, and a 300-byte frame yields a 293-byte
        // sample.
        extractor.seek(0, 1000000);
        extractor.read(new DefaultExtractorInput(adtsFrame(300, 9)), new PositionHolder());
        assertEquals(Arrays.asList("293@1000000:9"), received);
    }

    private static void box(ByteArrayOutputStream out, String type, byte[] body) {
        // An 8-byte box header: a big-endian size that counts the header itself, then the
        // 4-character type.
        out.writeBytes(ByteBuffer.allocate(8).putInt(body.length + 8).put(type.getBytes(StandardCharsets.US_ASCII)).array());
        out.writeBytes(body);
    }

    private static byte[] cue(String settings, String text) {
        ByteArrayOutputStream cue = new ByteArrayOutputStream();
        // A cue with no settings has no sttg box, only payl.
        if (settings != null) {
            box(cue, "sttg", settings.getBytes(StandardCharsets.UTF_8));
        }
        box(cue, "payl", text.getBytes(StandardCharsets.UTF_8));
        return cue.toByteArray();
    }

    @Test
    public void webvttBoxesBecomeCues() {
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        // One leading byte, so parsing starts at offset 1 and reads the given length, checking
        // that offsets are honoured.
        data.write(0);
        box(data, "vttc", cue("align:start line:10% position:20% size:35% vertical:rl", "<b>bold</b> &amp; <i>it</i> <c.x>&lt;plain&gt;</c>"));
        box(data, "vtte", new byte[0]);
        box(data, "vttc", cue(null, "second"));
        byte[] bytes = data.toByteArray();
        List<TimedCues> output = new ArrayList<>();
        // The empty vtte box between the two vttc boxes adds no cue, so both cues arrive in one
        // TimedCues.
        new DispatchAdapter(14).parse(1, bytes.length - 1, output::add, bytes);

        List<SubtitleCue> cues = output.get(0).cues;
        assertEquals(2, cues.size());
        SubtitleCue first = cues.get(0);
        // Tags are removed and the entities &amp;, &lt; and &gt; are decoded into plain
        // characters.
        assertEquals("bold & it <plain>", first.text.toString());
        StyleSpan[] spans = ((Spanned) first.text).getSpans(0, first.text.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // The bold span ends at 4, right after "bold".
        assertEquals(4, ((Spanned) first.text).getSpanEnd(spans[0]));
        assertEquals(Typeface.ITALIC, spans[1].getStyle());
        assertEquals(Layout.Alignment.ALIGN_NORMAL, first.alignment);
        // Percent settings become fractions: 10% gives 0.1, 20% gives 0.2, 35% gives 0.35;
        // vertical:rl gives type 1.
        assertArrayEquals(new float[]{0.1f, 0.2f, 0.35f, 1}, new float[]{first.line, first.position, first.size, first.verticalType}, 1e-6f);
        assertEquals("second", cues.get(1).text.toString());
        // With no settings, the position defaults to 0.5.
        assertEquals(0.5f, cues.get(1).position, 1e-6);

        // Only 4 bytes from offset 0 are offered, fewer than an 8-byte box header, so parsing
        // throws with this message.
        IllegalArgumentException cut = assertThrows(IllegalArgumentException.class, () -> new DispatchAdapter(14).parse(0, 4, output::add, bytes));
        assertEquals("Incomplete Mp4Webvtt Top Level box header found.", cut.getMessage());
    }

    @Test
    public void timeToFrameIsClamped() {
        FrameLocator locator = new DispatchAdapter(0, new FrameIndex(44100, 100));
        // 1000 maps to 44, as 1000 * 44100 / 1000000 = 44.1 truncated. A time past the end clamps
        // to 99, the last of 100, and a negative time clamps to 0.
        assertEquals(44, locator.frameIndexAt(1000));
        assertEquals(99, locator.frameIndexAt(5000000));
        assertEquals(0, locator.frameIndexAt(-1000));
    }

    @Test
    public void trackInfosAreOnePerTrackAndImmutable() {
        TrackSelectionContext context = new TrackSelectionContext();
        TrackSet group = new TrackSet(6);
        // One TrackInfo per entry of the support array, in order; track 5 takes the last value, 0.
        List<Object> infos = new DispatchAdapter(0, context).createTrackInfos(2, group, new int[]{4, 4, 3, 2, 1, 0});
        assertEquals(6, infos.size());
        TrackInfo last = (TrackInfo) infos.get(5);
        assertTrue(last.trackIndex == 5 && last.support == 0 && last.rendererIndex == 2 && last.context == context);
        // The returned list is unmodifiable.
        assertThrows(UnsupportedOperationException.class, () -> infos.add(last));
    }

    @Test
    public void digestSourceFeedsTheSameRegionToEveryDigest() throws Exception {
        byte[] bytes = new byte[2000];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (i * 7);
        }
        // Position 100 and limit 1100 bound the source: 1000 bytes, with offset 0 at byte 100.
        ByteDataSource source = new DispatchAdapter((ByteBuffer) ByteBuffer.wrap(bytes).position(100).limit(1100));
        assertEquals(1000, source.size());
        MessageDigest[] digests = {MessageDigest.getInstance("SHA-256"), MessageDigest.getInstance("SHA-256")};
        // Offset 10 and length 50 feed bytes 110 to 159 into both digests.
        source.feedIntoDigests(digests, 10, 50);
        byte[] expected = MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(bytes, 110, 160));
        assertArrayEquals(expected, digests[0].digest());
        assertArrayEquals(expected, digests[1].digest());
        // digest() reset both digests, so this region, bytes 600 to 649, is checked alone.
        source.feedIntoDigests(digests, 500, 50);
        assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(Arrays.copyOfRange(bytes, 600, 650)), digests[0].digest());
    }
}
