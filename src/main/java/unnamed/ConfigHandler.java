/*
 * Pairs a kind number with the object that a response entry updates.
 */
package unnamed;

/** Handles a response entry by kind: 0 signal config, 1 device tiers, other consent state. */
public final class ConfigHandler {
    public final int kind;
    public final Object target;

    public ConfigHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
