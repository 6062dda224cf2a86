/*
 * Wraps an event name in a Bundle under the key "event".
 */
package unnamed;

import android.os.Bundle;

public final class AdEvent {
    public final String name;

    public AdEvent(String name) {
        this.name = name;
    }

    /**
     * Each call returns a new Bundle that holds only the name.
     */
    public Bundle build() {
        Bundle event = new Bundle();
        event.putString("event", name);
        return event;
    }
}
