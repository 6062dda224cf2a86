/*
 * Passes an ErrorReply to a sink through its deliver method.
 */
package unnamed;

public final class Results {
    public static void fail(ResultSink sink, ErrorReply error) {
        sink.deliver(error);
    }
}
