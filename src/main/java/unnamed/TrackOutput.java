/*
 * Receives a track's format details and its timed samples.
 */
package unnamed;

public interface TrackOutput {
    void format(String mimeType, int sampleRate, int channelCount);

    void sample(byte[] data, long timeUs);
}
