package unnamed;

public final class ModuleRegistry {
    public static int registered;
}
