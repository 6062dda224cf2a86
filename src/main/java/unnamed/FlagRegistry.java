/*
 * A process-wide singleton that owns the one flag store.
 */
package unnamed;

public final class FlagRegistry {
    public static final FlagRegistry INSTANCE = new FlagRegistry();
    public final FlagStore store = new FlagStore();
}
