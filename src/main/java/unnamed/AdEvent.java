package unnamed;

import android.os.Bundle;

public final class AdEvent {
    public final String name;
    public final Bundle params = new Bundle();

    public AdEvent(String name) {
        this.name = name;
    }

    public Bundle build() {
        Bundle event = new Bundle(params);
        event.putString("event", name);
        return event;
    }
}
