/*
 * Keeps one JsAdSession per ad session id; starting an id that is already present replaces its
 * earlier session.
 */
package unnamed;

import java.util.HashMap;

public final class JsSessionService {
    public final HashMap<String, JsAdSession> sessions = new HashMap<>();

    public void startSession(String adSessionId) {
        sessions.put(adSessionId, new JsAdSession(adSessionId));
    }
}
