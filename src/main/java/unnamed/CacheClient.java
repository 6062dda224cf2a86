/*
 * A remote service client created with a fixed service name.
 */
package unnamed;

public final class CacheClient extends RemoteServiceClient {
    public CacheClient() {
        super("unnamed.ICacheService");
    }
}
