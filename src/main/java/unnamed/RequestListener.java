/*
 * Holds an active flag that setActive writes.
 */
package unnamed;

public final class RequestListener {
    public boolean active;

    public void setActive(boolean active) {
        this.active = active;
    }
}
