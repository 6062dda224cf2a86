/*
 * Wraps an invocation handler in a dynamic proxy of the given type; a null handler gives null
 * instead of a proxy.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

public final class BoundaryCasts {
    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        // The type must be an interface visible to this class's loader, or Proxy throws
        // IllegalArgumentException.
        return handler == null ? null : type.cast(Proxy.newProxyInstance(BoundaryCasts.class.getClassLoader(), new Class<?>[]{type}, handler));
    }
}
