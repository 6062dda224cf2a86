// Stand-in for the Flutter engine's renderer, a host that is not rebuilt here: it records the
// surface it is given to render to and the size the engine is told of.
package io.flutter.embedding.engine.renderer;

import android.view.Surface;

public final class FlutterRenderer {
    public final Engine a = new Engine();
    public Surface surface;

    /**
     * Only stores the surface; Flutter's renderer also passes it to the engine through JNI.
     */
    public void startRenderingToSurface(Surface surface) {
        this.surface = surface;
    }

    public void j() {
        surface = null;
    }

    public static final class Engine {
        public int width;
        public int height;

        public void onSurfaceChanged(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
