/*
 * Message holding a key's type URL, its bytes and its material type number. Static setters write
 * fields directly, and dispatch supplies instances and builders.
 */
package unnamed;

public final class KeyDataProto extends LiteMessage {
    /**
     * Shared default instance that dispatch returns and that builders are created from.
     */
    private static final KeyDataProto DEFAULT_INSTANCE = new KeyDataProto();
    public String typeUrl_ = "";
    public ByteSequence value_;
    /**
     * Stores KeyMaterialType.number rather than the enum, so writeTo emits it as an integer; 0
     * (UNKNOWN_KEYMATERIAL) is left out of the output.
     */
    public int keyMaterialType_;

    public static KeyDataBuilder newBuilder() {
        // createBuilder goes through dispatch, so this cast holds only if dispatch answers that id
        // with a KeyDataBuilder.
        return (KeyDataBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void setTypeUrl(KeyDataProto message, String typeUrl) {
        message.typeUrl_ = typeUrl;
    }

    public static void setValue(KeyDataProto message, ByteSequence value) {
        message.value_ = value;
    }

    public static void setMaterialType(KeyDataProto message, KeyMaterialType type) {
        message.keyMaterialType_ = type.number;
    }

    @Override
    public Object dispatch(int method, LiteMessage message) {
        // Util.methodIndex maps the id first; index 3 gives a fresh message, 4 a builder, 5 the
        // shared default, and any other index throws.
        switch (Util.methodIndex(method)) {
            case 3:
                return new KeyDataProto();
            case 4:
                return new KeyDataBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                throw new UnsupportedOperationException();
        }
    }
}
