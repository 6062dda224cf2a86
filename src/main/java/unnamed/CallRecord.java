/*
 * A string map sent as a record to the ad server, either at once or on the background executor.
 */
package unnamed;

import java.util.HashMap;

import hosts.AdServer;

public final class CallRecord extends HashMap<String, String> {
    public void send() {
        // Sends a copy of the map.
        AdServer.send("record", new HashMap<>(this));
    }

    public void sendAsync() {
        AdExecutors.BACKGROUND.execute(this::send);
    }
}
