/*
 * Builds track entries for one group from its per-track support values.
 */
package unnamed;

public interface TrackInfoFactory {
    ArraySeq createTrackInfos(int rendererIndex, TrackSet group, int[] support);
}
