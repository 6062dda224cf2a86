/*
 * Maps names to config handlers and to extras listeners, in two separate tables.
 */
package unnamed;

import java.util.HashMap;

public final class HandlerRegistry {
    public final HashMap<String, ConfigHandler> configHandlers = new HashMap<>();
    public final HashMap<String, ExtrasListener> extrasListeners = new HashMap<>();
}
