/*
 * Receives each MotionEvent passed to it.
 */
package unnamed;

import android.view.MotionEvent;

public interface MotionObserver {
    void onMotionEvent(MotionEvent event);
}
