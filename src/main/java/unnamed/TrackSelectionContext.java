package unnamed;

/** What a selection of tracks is made in; each track info keeps it. */
public final class TrackSelectionContext {
}
