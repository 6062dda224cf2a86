/*
 * Builder for KeyDataProto, created around a default instance through MessageBuilder's
 * constructor.
 */
package unnamed;

public final class KeyDataBuilder extends MessageBuilder {
    public KeyDataBuilder(KeyDataProto defaultInstance) {
        super(defaultInstance);
    }
}
