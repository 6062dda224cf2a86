/*
 * Takes an Android context to attach to.
 */
package unnamed;

import android.content.Context;

public interface ContextConsumer {
    void attach(Context context);
}
