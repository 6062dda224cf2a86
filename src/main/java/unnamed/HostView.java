/*
 * A surface view that tracks which keys are held down, by scan code, while still passing every key
 * event on.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;

import java.util.HashMap;

public class HostView extends BaseHostView {
    public final HashMap<Long, Long> pressedKeys = new HashMap<>();

    public HostView(Context context) {
        super(context);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        pressedKeys.put((long) event.getScanCode(), (long) keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The key must be boxed to Long as in onKeyDown, since an Integer key never equals a Long
        // one.
        pressedKeys.remove((long) event.getScanCode());
        return super.onKeyUp(keyCode, event);
    }
}
