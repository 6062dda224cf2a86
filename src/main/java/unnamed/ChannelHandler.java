/*
 * Handles a decoded method call and answers through the result sink.
 */
package unnamed;

public interface ChannelHandler {
    void onMethodCall(ValueHolder call, ResultSink result);
}
