/*
 * Holds the engine of one session.
 */
package unnamed;

public final class EngineSession {
    public final JsEngine engine;

    public EngineSession(JsEngine engine) {
        this.engine = engine;
    }
}
