/*
 * A parser that keeps a message's default instance.
 */
package unnamed;

public final class DefaultParser implements MessageParser {
    public final LiteMessage defaultInstance;

    public DefaultParser(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
    }
}
