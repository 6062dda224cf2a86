/*
 * Receives each ResponseEnvelope passed to it.
 */
package unnamed;

public interface ResponseListener {
    void onResponse(ResponseEnvelope envelope);
}
