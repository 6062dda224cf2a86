/*
 * Owns one HandlerRegistry created along with the processor.
 */
package unnamed;

public final class ResponseProcessor {
    public final HandlerRegistry handlers = new HandlerRegistry();
}
