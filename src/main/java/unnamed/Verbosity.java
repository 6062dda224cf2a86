package unnamed;

public final class Verbosity {
    public static int current;
}
