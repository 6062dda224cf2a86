/*
 * Encodes and decodes values for platform channels. decodeMethodCall reads two values from an
 * incoming buffer, and the envelope methods write a type byte and then values into a byte stream
 * and wrap it. write and read recurse into lists and maps, and every size goes through writeSize
 * and readSize.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The standard binary method codec, little-endian. A value is a type byte and its data: 0 null,
 * 1 true, 2 false, 3 int32, 4 int64, 7 UTF-8 string, 12 list, 13 map; sizes take one byte below
 * 254, else 254 and two bytes or 255 and four. A reply starts with 0 for success or 1 for error.
 */
public final class StandardCodec extends Codecs {
    public static final StandardCodec INSTANCE = new StandardCodec();

    @Override
    public ValueHolder decodeMethodCall(ByteBuffer message) {
        // read takes the buffer's byte order for int, long and size fields, so the order must be
        // set to little-endian first; a buffer left in the default big-endian order would be
        // misread.
        message.order(ByteOrder.LITTLE_ENDIAN);
        // Arguments are evaluated left to right, so the first value read becomes the first
        // constructor argument.
        return new ValueHolder(read(message), read(message));
    }

    @Override
    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return envelope(0, result);
    }

    @Override
    public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
        // Example: code "e" with a null message and null details gives 1, 7, 1, 'e', 0, 0.
        return envelope(1, code, message, details);
    }

    private static ByteBuffer envelope(int type, Object... values) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(type);
        for (Object value : values) {
            write(out, value);
        }
        // The bytes are already laid out, so the wrapped buffer's byte order does not matter.
        return ByteBuffer.wrap(out.toByteArray());
    }

    public static void write(ByteArrayOutputStream out, Object value) {
        if (value == null || value instanceof Boolean) {
            // null, true and false are a single type byte with no data.
            out.write(value == null ? 0 : (Boolean) value ? 1 : 2);
        } else if (value instanceof Integer || value instanceof Long) {
            int bytes = value instanceof Integer ? 4 : 8;
            out.write(bytes == 4 ? 3 : 4);
            for (int i = 0; i < bytes; i++) {
                // Low byte first; Integer 258 writes 3, 2, 1, 0, 0.
                out.write((int) (((Number) value).longValue() >> 8 * i));
            }
        } else if (value instanceof String) {
            byte[] bytes = ((String) value).getBytes(StandardCharsets.UTF_8);
            out.write(7);
            writeSize(out, bytes.length);
            out.write(bytes, 0, bytes.length);
        } else if (value instanceof List) {
            out.write(12);
            writeSize(out, ((List<?>) value).size());
            for (Object item : (List<?>) value) {
                write(out, item);
            }
        } else if (value instanceof Map) {
            out.write(13);
            writeSize(out, ((Map<?, ?>) value).size());
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                write(out, entry.getKey());
                write(out, entry.getValue());
            }
        } else {
            // Any other type, such as Double or byte[], is rejected.
            throw new IllegalArgumentException("Unsupported value: " + value);
        }
    }

    private static void writeSize(ByteArrayOutputStream out, int size) {
        // Example: 300 writes 254, 44, 1; 70000 writes 255 and then four bytes.
        int bytes = size < 254 ? 1 : size <= 0xFFFF ? 2 : 4;
        if (bytes > 1) {
            out.write(bytes == 2 ? 254 : 255);
        }
        for (int i = 0; i < bytes; i++) {
            out.write(size >> 8 * i);
        }
    }

    public static Object read(ByteBuffer in) {
        if (!in.hasRemaining()) {
            throw new IllegalArgumentException("Message corrupted");
        }
        // get returns a signed byte, so a type byte above 127 becomes negative and falls through
        // to the default case.
        int type = in.get();
        switch (type) {
            case 0:
                return null;
            case 1:
                return true;
            case 2:
                return false;
            case 3:
                return in.getInt();
            case 4:
                return in.getLong();
            case 7: {
                byte[] bytes = new byte[readSize(in)];
                // Throws BufferUnderflowException when fewer bytes remain than the size says.
                in.get(bytes);
                return new String(bytes, StandardCharsets.UTF_8);
            }
            case 12: {
                int size = readSize(in);
                ArrayList<Object> list = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    list.add(read(in));
                }
                return list;
            }
            case 13: {
                int size = readSize(in);
                HashMap<Object, Object> map = new HashMap<>();
                for (int i = 0; i < size; i++) {
                    // The key is read before the value; a repeated key keeps the last value.
                    map.put(read(in), read(in));
                }
                return map;
            }
            default:
                throw new IllegalArgumentException("Message corrupted");
        }
    }

    private static int readSize(ByteBuffer in) {
        int size = in.get() & 0xFF;
        // getChar reads two bytes as an unsigned value. The four-byte form uses getInt, so a very
        // large size can come back negative and make the array allocation throw.
        return size < 254 ? size : size == 254 ? in.getChar() : in.getInt();
    }
}
