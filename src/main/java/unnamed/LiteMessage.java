/*
 * Base for messages that serialize their own fields by reflection and answer instance, builder and
 * default requests through one dispatch method.
 */
package unnamed;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.concurrent.ConcurrentHashMap;

/**
 * A generated message. dispatch answers by method id: 1 memoized initialization, 3 message info,
 * 4 a new instance, 5 a new builder, 6 the default instance, 7 the parser.
 */
public abstract class LiteMessage extends AbstractProtoMessage implements Cloneable {
    /**
     * A concurrent map, so types may register from several threads; registering a type again
     * replaces its earlier entry.
     */
    public static final ConcurrentHashMap<Class<?>, LiteMessage> defaultInstances = new ConcurrentHashMap<>();

    public static void registerDefaultInstance(Class<?> type, LiteMessage instance) {
        defaultInstances.put(type, instance);
    }

    public abstract Object dispatch(int method, LiteMessage message);

    public MessageBuilder createBuilder() {
        // Relies on the subclass answering id 5 with a MessageBuilder; any other answer fails the
        // cast.
        return (MessageBuilder) dispatch(5, null);
    }

    public LiteMessage copy() {
        try {
            // Cloneable is implemented here, so this exception is not expected and is rethrown as
            // an AssertionError.
            return (LiteMessage) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes the fields whose names end in '_', numbered from 1 in their order; unset (default) values are left out. */
    @Override
    public void writeTo(ArrayEncoder output) throws IOException {
        // The counter advances for every matching field, skipped ones included, so a field keeps
        // its number whether or not its value is written.
        int number = 0;
        for (Field field : getClass().getDeclaredFields()) {
            // Static fields such as a default instance, and names without the trailing underscore,
            // take no field number.
            if (Modifier.isStatic(field.getModifiers()) || !field.getName().endsWith("_")) {
                continue;
            }
            number++;
            field.setAccessible(true);
            Object value;
            try {
                value = field.get(this);
            } catch (IllegalAccessException e) {
                throw new IOException(e);
            }
            // Example: fields count_ = 0 and name_ = "ab" write nothing for field 1 and a string
            // for field 2; a null ByteSequence, false, or any other type is also skipped.
            if (value instanceof Number && ((Number) value).longValue() != 0) {
                output.writeUInt64(number, ((Number) value).longValue());
            } else if (Boolean.TRUE.equals(value)) {
                output.writeUInt64(number, 1);
            } else if (value instanceof String && !((String) value).isEmpty()) {
                output.writeString(number, (String) value);
            } else if (value instanceof ByteSequence) {
                output.writeBytes(number, ((ByteSequence) value).toByteArray());
            }
        }
    }
}
