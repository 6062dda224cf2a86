/*
 * Immutable pair of a response status and its timestamp.
 */
package unnamed;

public final class ResponseInfo {
    public final int status;
    public final long timestamp;

    public ResponseInfo(int status, long timestamp) {
        this.status = status;
        this.timestamp = timestamp;
    }
}
