/*
 * Takes an extractor's tracks by id and type, the end of track setup, and a seek map.
 */
package unnamed;

public interface ExtractorOutput {
    TrackOutput track(int id, int type);

    void endTracks();

    void seekMap(UnseekableSeekMap seekMap);
}
