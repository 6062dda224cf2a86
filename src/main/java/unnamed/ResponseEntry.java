/*
 * Immutable pair of a response name and its JSON payload.
 */
package unnamed;

import org.json.JSONObject;

public final class ResponseEntry {
    public final String name;
    public final JSONObject payload;

    public ResponseEntry(String name, JSONObject payload) {
        this.name = name;
        this.payload = payload;
    }
}
