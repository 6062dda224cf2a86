/*
 * Registers a byte-buffer handler for a named channel; the handler receives a message and a reply
 * consumer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public interface Messenger {
    void setMessageHandler(String channel, BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler);
}
