/*
 * Holds the current text edit state and tells registered listeners whenever that state is
 * replaced.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class EditingState {
    public TextEditState state;
    private final ArrayList<Consumer<TextEditState>> listeners = new ArrayList<>();

    public EditingState(TextEditState state, View view) {
        this.state = state;
    }

    public void addListener(Consumer<TextEditState> listener) {
        listeners.add(listener);
    }

    public void removeListener(Consumer<TextEditState> listener) {
        listeners.remove(listener);
    }

    public void setState(TextEditState state) {
        // The state is stored before listeners are notified, so a listener that reads it sees the
        // new value.
        this.state = state;
        // Listeners run in the order they were added; one added twice runs twice, and
        // removeListener drops only one copy.
        for (Consumer<TextEditState> listener : listeners) {
            listener.accept(state);
        }
    }
}
