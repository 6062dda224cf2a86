/*
 * A lite message holding an enum status, stored as its number, and an int version; the runtime
 * reaches it only through dispatch. A single default instance is registered when the class loads
 * and backs the builder, the parser and default lookups.
 */
package unnamed;

public final class VersionedStatus extends LiteMessage {
    private static volatile MessageParser PARSER;
    private static final VersionedStatus DEFAULT_INSTANCE = new VersionedStatus();
    /**
     * Kept as the raw number, so values StatusCode does not define are preserved. getStatus maps
     * those to UNRECOGNIZED instead of returning null.
     */
    private int status_;
    private int version_;

    static {
        LiteMessage.registerDefaultInstance(VersionedStatus.class, DEFAULT_INSTANCE);
    }

    public static VersionedStatusBuilder newBuilder() {
        return (VersionedStatusBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static VersionedStatus getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final int getVersion() {
        return this.version_;
    }

    public final void setStatus(StatusCode status) {
        this.status_ = status.getNumber();
    }

    public final void setVersion(int version) {
        this.version_ = version;
    }

    @Override
    public final Object dispatch(int method, LiteMessage message) {
        int index = Util.methodIndex(method);
        if (index != 0) {
            if (index != 2) {
                if (index != 3) {
                    if (index != 4) {
                        if (index != 5) {
                            if (index != 6) {
                                throw null;
                            }
                            // Double-checked locking on the class. Because PARSER is volatile, the
                            // parser is created at most once, and other threads see it fully
                            // built.
                            MessageParser parser = PARSER;
                            if (parser == null) {
                                synchronized (VersionedStatus.class) {
                                    parser = PARSER;
                                    if (parser == null) {
                                        parser = new DefaultParser(DEFAULT_INSTANCE);
                                        PARSER = parser;
                                    }
                                }
                            }
                            return parser;
                        }
                        return DEFAULT_INSTANCE;
                    }
                    return new VersionedStatusBuilder(DEFAULT_INSTANCE);
                }
                return new VersionedStatus();
            }
            return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
        }
        return (byte) 1;
    }

    public final StatusCode getStatus() {
        StatusCode status = StatusCode.forNumber(this.status_);
        if (status == null) {
            return StatusCode.UNRECOGNIZED;
        }
        return status;
    }
}
