// Stand-in for the Flutter engine's text input plugin, a host that is not rebuilt here: the fields
// that the app sets and reads, and a record of the calls and editing states it gets.
package io.flutter.plugin.editing;

import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.function.Consumer;

import unnamed.EditingState;
import unnamed.InputConfiguration;
import unnamed.InputTarget;
import unnamed.TextEditState;

public final class TextInputPlugin implements Consumer<TextEditState> {
    public final View a;
    public final InputMethodManager b;
    public InputTarget e;
    public InputConfiguration f;
    public EditingState h;
    public boolean i;
    public Rect m;
    public TextEditState o;
    public boolean p;
    public final ArrayList<Object> received = new ArrayList<>();

    /**
     * Only stores its arguments and creates an editing state; Flutter's plugin also registers
     * itself as the handler of its text input channel.
     */
    public TextInputPlugin(View view, InputMethodManager inputMethodManager) {
        a = view;
        b = inputMethodManager;
        h = new EditingState(null, view);
    }

    public void d() {
        received.add("d");
    }

    public void e(InputConfiguration configuration) {
        received.add(configuration);
    }

    @Override
    public void accept(TextEditState state) {
        received.add(state);
    }
}
