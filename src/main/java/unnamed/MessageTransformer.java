/*
 * Maps one message object to another.
 */
package unnamed;

public interface MessageTransformer {
    Object transform(Object message);
}
