/*
 * An empty type that is passed along with track info.
 */
package unnamed;

public final class TrackSelectionContext {
}
