/*
 * Records whether the overlay was closed; notifyClosed sets the flag.
 */
package unnamed;

public final class OverlayController {
    public boolean closed;

    public void notifyClosed() {
        closed = true;
    }
}
