/*
 * A SurfaceView subclass that only passes its context to the parent.
 */
package unnamed;

import android.content.Context;
import android.view.SurfaceView;

public class BaseHostView extends SurfaceView {
    public BaseHostView(Context context) {
        super(context);
    }
}
