/*
 * A checked exception carrying a message about a failed call.
 */
package unnamed;

public final class CallFailure extends Exception {
    public CallFailure(String message) {
        super(message);
    }
}
