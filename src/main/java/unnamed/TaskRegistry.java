package unnamed;

public final class TaskRegistry {
}
