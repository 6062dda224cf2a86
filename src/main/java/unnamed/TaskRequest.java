/*
 * Carries the configuration object that a task is created for.
 */
package unnamed;

public final class TaskRequest {
    public final Object config;

    public TaskRequest(Object config) {
        this.config = config;
    }
}
