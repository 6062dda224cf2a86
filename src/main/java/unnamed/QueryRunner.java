/*
 * Holds one Delegate created along with the runner.
 */
package unnamed;

public final class QueryRunner {
    public final Delegate delegate = new Delegate();
}
