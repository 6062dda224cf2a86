/*
 * Turns incoming method-call messages into a name and its arguments, and turns results or errors
 * into reply messages; JSON is the only implementation here.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** A method codec. JSON carries a call as {"method", "args"} and a reply as [result] or [code, message, details]. */
public abstract class Codecs {
    public static final Codecs JSON = new Codecs() {
        @Override
        public ValueHolder decodeMethodCall(ByteBuffer message) {
            try {
                // Decoding consumes the buffer's remaining bytes, so a given buffer can be decoded
                // only once.
                JSONObject call = new JSONObject(StandardCharsets.UTF_8.decode(message).toString());
                Object args = call.opt("args");
                // Missing args and explicit-null args both become a Java null; a missing method
                // throws JSONException, which is rethrown as IllegalArgumentException.
                return new ValueHolder(call.getString("method"), args == JSONObject.NULL ? null : args);
            } catch (JSONException e) {
                throw new IllegalArgumentException("Invalid JSON", e);
            }
        }

        @Override
        public ByteBuffer encodeSuccessEnvelope(Object result) {
            return encode(result);
        }

        @Override
        public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
            return encode(code, message, details);
        }

        private ByteBuffer encode(Object... values) {
            JSONArray array = new JSONArray();
            for (Object value : values) {
                // wrap turns null into JSONObject.NULL, so an error with code "E", message "bad"
                // and null details gives ["E","bad",null].
                array.put(JSONObject.wrap(value));
            }
            return ByteBuffer.wrap(array.toString().getBytes(StandardCharsets.UTF_8));
        }
    };

    public abstract ValueHolder decodeMethodCall(ByteBuffer message);

    public abstract ByteBuffer encodeSuccessEnvelope(Object result);

    public abstract ByteBuffer encodeErrorEnvelope(String code, String message, Object details);
}
