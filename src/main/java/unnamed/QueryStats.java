/*
 * Status and timestamp of a query, each with its own lock object.
 */
package unnamed;

public final class QueryStats {
    public final Object statusLock = new Object();
    public final Object timeLock = new Object();
    public int status;
    public long timestamp;
}
