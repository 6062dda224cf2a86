/*
 * Binds a named channel on a Messenger to a ChannelHandler. Each incoming buffer is decoded into a
 * call, and the ResultSink passed to the handler encodes its answer as a success or error envelope
 * for the reply consumer.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.function.Consumer;

public final class PlatformChannel {
    private final Messenger messenger;
    private final String name;
    private final Codecs codec;

    public PlatformChannel(Messenger messenger, String name, Codecs codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    public void setHandler(ChannelHandler handler) {
        messenger.setMessageHandler(name, (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message), new ResultSink() {
            @Override
            public void success(Object result) {
                // Every sink method calls the reply consumer, so a handler that calls more than
                // one of them sends more than one reply.
                reply.accept(codec.encodeSuccessEnvelope(result));
            }

            @Override
            public void error(String code, String message, Object details) {
                reply.accept(codec.encodeErrorEnvelope(code, message, details));
            }

            @Override
            public void notImplemented() {
                // Replies with null instead of an envelope.
                reply.accept(null);
            }
        }));
    }
}
