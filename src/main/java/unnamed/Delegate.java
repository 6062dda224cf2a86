/*
 * Key creation relies on validateKeyFormat having checked the size first; listeners is the only
 * state, and the server calls hold none.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.ArrayList;

import hosts.AdServer;

/**
 * Works for another object: the key factory of the app's key type, the listeners of a session,
 * the engine's link to the ad server for clicks, and a query runner's query.
 */
public final class Delegate {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public ProtoMessage parseKeyFormat(ByteSequence serialized) throws ProtoParseException {
        return SymmetricKeyFormat.parseFrom(serialized.toByteArray());
    }

    public void validateKeyFormat(ProtoMessage format) throws GeneralSecurityException {
        int keySize = ((SymmetricKeyFormat) format).keySize;
        // Only 16 and 32 pass; 24, for example, is rejected.
        if (keySize != 16 && keySize != 32) {
            throw new GeneralSecurityException("invalid key size " + keySize + "; only 16-byte and 32-byte keys are supported");
        }
    }

    public ProtoMessage createKey(ProtoMessage format) {
        // There is no size check here, so an unvalidated format gets a key of whatever size it
        // holds.
        byte[] key = new byte[((SymmetricKeyFormat) format).keySize];
        new SecureRandom().nextBytes(key);
        return new SymmetricKey(key);
    }

    public void post(CallbackAdapter task) {
        // Listeners run in the order they were added; changing the list from inside accept can
        // throw ConcurrentModificationException.
        for (Object listener : listeners) {
            task.accept(listener);
        }
    }

    public void onAssetClicked(String asset) {
        AdServer.send("asset_click", asset);
    }

    public QueryResult run() {
        // A server result of any other type fails this cast with ClassCastException.
        return (QueryResult) AdServer.send("query");
    }
}
