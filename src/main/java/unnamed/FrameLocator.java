/*
 * Maps a time in microseconds to a frame index.
 */
package unnamed;

public interface FrameLocator {
    long frameIndexAt(long timeUs);
}
