/*
 * Owns one OverlayController created along with the host.
 */
package unnamed;

public final class OverlayHost {
    public final OverlayController controller = new OverlayController();
}
