/*
 * A message that can write itself to an encoder and describe serialization errors.
 */
package unnamed;

import java.io.IOException;

public interface ProtoMessage {
    void writeTo(ArrayEncoder output) throws IOException;

    String serializingErrorMessage(String target);
}
