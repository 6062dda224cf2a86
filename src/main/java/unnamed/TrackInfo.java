/*
 * An immutable record of one track: its renderer index, its group and index within that group, its
 * selection context and its support value.
 */
package unnamed;

public final class TrackInfo {
    public final int rendererIndex;
    public final TrackSet group;
    public final int trackIndex;
    public final TrackSelectionContext context;
    public final int support;

    public TrackInfo(int rendererIndex, TrackSet group, int trackIndex, TrackSelectionContext context, int support) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.context = context;
        this.support = support;
    }
}
