/*
 * Parses length bytes of data from offset and hands the resulting cues to output.
 */
package unnamed;

public interface SubtitleParser {
    void parse(int offset, int length, CueConsumer output, byte[] data);
}
