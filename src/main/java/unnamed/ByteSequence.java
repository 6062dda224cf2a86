/*
 * Gives its bytes as a byte array.
 */
package unnamed;

public interface ByteSequence {
    byte[] toByteArray();
}
