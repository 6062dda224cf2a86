package unnamed;

import java.util.HashMap;

/** The ad sessions that the page's script has started, by id. */
public final class JsSessionService {
    public final HashMap<String, JsAdSession> sessions = new HashMap<>();

    public void startSession(String adSessionId) {
        sessions.put(adSessionId, new JsAdSession(adSessionId));
    }
}
