/*
 * A media extractor contract: sniff tests the input, init receives the output, read pulls data and
 * may fill a seek position, and seek and release manage position and lifetime.
 */
package unnamed;

import java.io.IOException;

public interface Extractor {
    boolean sniff(ExtractorInput input) throws IOException;

    void init(ExtractorOutput output);

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void release();

    void seek(long position, long timeUs);
}
