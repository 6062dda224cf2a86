/*
 * A callback that is handed the EventSource it should attach to.
 */
package unnamed;

public interface Subscriber {
    void attach(EventSource source);
}
