/*
 * Describes one symmetric key type: a fixed type URL, SYMMETRIC material, a fresh key factory per
 * call, and an immutable map turning a key's bytes into an AES SecretKeySpec.
 */
package unnamed;

import java.util.Map;
import java.util.function.Function;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public final class KeyTypeHandler {
    public final Map<Class<?>, Function<SymmetricKey, ?>> primitiveFactories = Map.of(SecretKey.class, key -> new SecretKeySpec(key.keyValue, "AES"));

    public Delegate keyFactory() {
        return new Delegate();
    }

    public String getTypeUrl() {
        return "type.googleapis.com/unnamed.SymmetricKey";
    }

    public KeyMaterialType getMaterialType() {
        return KeyMaterialType.SYMMETRIC;
    }
}
