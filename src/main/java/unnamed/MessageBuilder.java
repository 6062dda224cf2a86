/*
 * Wraps a message instance for building. Once build has handed the instance out, copyOnWrite swaps
 * in a copy so the returned message keeps its values.
 */
package unnamed;

public class MessageBuilder {
    public LiteMessage instance;
    private boolean built;

    public MessageBuilder(LiteMessage defaultInstance) {
        // Asks the default instance for id 4 to get the starting instance.
        this.instance = (LiteMessage) defaultInstance.dispatch(4, null);
    }

    public void copyOnWrite() {
        if (built) {
            instance = instance.copy();
            built = false;
        }
    }

    public LiteMessage build() {
        built = true;
        return instance;
    }
}
