package unnamed;

public final class ChainedTask {
    public Object registry;
    public Object source;
}
