/*
 * Holds whatever source object attach last set.
 */
package unnamed;

public final class TaskStep {
    public Object source;

    public void attach(Object source) {
        this.source = source;
    }
}
