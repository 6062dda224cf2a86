/*
 * Channel handler that answers every call with success(null), whatever its kind.
 */
package unnamed;

public final class SimpleHandler implements ChannelHandler {
    public final int kind;

    public SimpleHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onMethodCall(ValueHolder call, ResultSink result) {
        result.success(null);
    }
}
