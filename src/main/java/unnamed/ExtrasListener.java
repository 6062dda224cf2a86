/*
 * Receives a map of string extras.
 */
package unnamed;

import java.util.Map;

public interface ExtrasListener {
    void onExtras(Map<String, String> extras);
}
