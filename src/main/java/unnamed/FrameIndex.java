/*
 * Pairs a sample rate with a frame count, both as long values.
 */
package unnamed;

public final class FrameIndex {
    public final long sampleRate;
    public final long frameCount;

    public FrameIndex(long sampleRate, long frameCount) {
        this.sampleRate = sampleRate;
        this.frameCount = frameCount;
    }
}
