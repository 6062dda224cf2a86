/*
 * A byte source that reads into a caller's array at an offset.
 */
package unnamed;

import java.io.IOException;

public interface ExtractorInput {
    int read(byte[] target, int offset, int length) throws IOException;
}
