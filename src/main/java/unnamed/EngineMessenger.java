/*
 * Routes incoming messages to the handler registered for their channel name.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class EngineMessenger implements Messenger {
    public final HashMap<String, BiConsumer<ByteBuffer, Consumer<ByteBuffer>>> handlers = new HashMap<>();

    @Override
    public void setMessageHandler(String channel, BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler) {
        // Each channel has one handler: a new handler replaces the old one, and a null handler
        // makes the channel answer empty.
        handlers.put(channel, handler);
    }

    /** A message from the Dart side; a channel without a handler gets an empty reply. */
    public void send(String channel, ByteBuffer message, Consumer<ByteBuffer> reply) {
        BiConsumer<ByteBuffer, Consumer<ByteBuffer>> handler = handlers.get(channel);
        if (handler == null) {
            reply.accept(null);
        } else {
            // The handler owns the reply and must call it itself.
            handler.accept(message, reply);
        }
    }
}
