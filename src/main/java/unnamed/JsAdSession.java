/*
 * An ad session with an id and a flag that finish sets.
 */
package unnamed;

public final class JsAdSession {
    public final String id;
    public boolean finished;

    public JsAdSession(String id) {
        this.id = id;
    }

    public void finish() {
        finished = true;
    }
}
