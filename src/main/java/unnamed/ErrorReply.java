/*
 * An error code paired with a message.
 */
package unnamed;

public final class ErrorReply {
    public final String code;
    public final String message;

    public ErrorReply(String code, String message) {
        this.code = code;
        this.message = message;
    }
}
