/*
 * Builds a PendingTask from a request, using the given ComponentFactory.
 */
package unnamed;

public interface TaskFactory {
    PendingTask createTask(TaskRequest request, ComponentFactory factory);
}
