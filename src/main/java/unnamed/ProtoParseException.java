/*
 * IOException carrying a message about a parse failure.
 */
package unnamed;

import java.io.IOException;

public final class ProtoParseException extends IOException {
    public ProtoParseException(String message) {
        super(message);
    }
}
