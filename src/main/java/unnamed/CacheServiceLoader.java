/*
 * Holds the cache client and service, which disconnect clears together under the shared lock.
 */
package unnamed;

public final class CacheServiceLoader {
    public final Object lock = new Object();
    public CacheClient client;
    public CacheService service;

    public void disconnect() {
        synchronized (lock) {
            client = null;
            service = null;
        }
    }
}
