/*
 * Holds one mutable client reference.
 */
package unnamed;

public final class ClientHolder {
    public Object client;
}
