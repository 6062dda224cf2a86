/*
 * Pairs a fixed key with a mutable value. Used as a call, its key is the method name; used as a
 * handler, it answers calls through the ResultSink, reading the view from its own value.
 */
package unnamed;

/**
 * A key and a value. It carries a method call (the method and its arguments), holds a value that
 * others read or set, and, holding the keyboard channel, answers that channel's calls.
 */
public final class ValueHolder implements ChannelHandler {
    public final Object key;
    public Object value;

    public ValueHolder(Object value) {
        this(null, value);
    }

    public ValueHolder(Object key, Object value) {
        this.key = key;
        this.value = value;
    }

    public void set(Object value) {
        this.value = value;
    }

    /** getKeyboardState gives the keys that the channel's host view holds down, physical to logical. */
    @Override
    public void onMethodCall(ValueHolder call, ResultSink result) {
        // value must be a CallbackAdapter whose target is a HostView, or the casts throw; a call
        // whose key is null throws NullPointerException here.
        if (call.key.equals("getKeyboardState")) {
            result.success(((HostView) ((CallbackAdapter) value).target).pressedKeys);
        } else {
            result.notImplemented();
        }
    }
}
