/*
 * Holds a JSON payload of signal configuration.
 */
package unnamed;

import org.json.JSONObject;

public final class SignalConfig {
    public JSONObject payload;
}
