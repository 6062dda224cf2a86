package unnamed;

public final class InitResult {
}
