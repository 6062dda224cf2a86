/*
 * An empty type passed along with an attribution report.
 */
package unnamed;

public final class AttributionInfo {
}
