/*
 * Holds a lock, a pending object and a ServiceClient for one binding.
 */
package unnamed;

public final class ServiceBinding {
    public final Object lock = new Object();
    public Object pending;
    public ServiceClient client;
}
