/*
 * Holds a name paired with a Bundle of extras, both final fields set once in the constructor.
 */
package unnamed;

import android.os.Bundle;

public final class NamedBundle {
    public final String name;
    public final Bundle extras;

    public NamedBundle(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }
}
