/*
 * Interface for sending a message map under a method name through a bridge.
 */
package unnamed;

import java.util.Map;

public interface JsBridge {
    void send(String method, Map message);
}
