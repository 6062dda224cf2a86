/*
 * Holds the one shared background executor, which runs its tasks in order.
 */
package unnamed;

public final class AdExecutors {
    public static final AdExecutor BACKGROUND = new AdExecutor();
}
