/*
 * Reply interface for method calls, with a default method that unpacks a generated reply object.
 */
package unnamed;

/** A method call's reply. deliver takes a SuccessReply or an ErrorReply, as generated callbacks pass them. */
public interface ResultSink {
    void success(Object result);

    void error(String code, String message, Object details);

    void notImplemented();

    default void deliver(Object reply) {
        if (reply instanceof ErrorReply) {
            // details are always dropped; only the code and the message reach error.
            error(((ErrorReply) reply).code, ((ErrorReply) reply).message, null);
        } else {
            Object value = ((SuccessReply) reply).value;
            // The EmptyValue marker becomes null; any other reply type fails the cast.
            success(value == EmptyValue.INSTANCE ? null : value);
        }
    }
}
