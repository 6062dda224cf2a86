/*
 * A sized byte source that feeds a range of its bytes into several message digests.
 */
package unnamed;

import java.security.MessageDigest;

public interface ByteDataSource {
    long size();

    void feedIntoDigests(MessageDigest[] digests, long offset, int size);
}
