/*
 * A host view that registers its surface callback at construction; connectToRenderer then sends
 * the renderer the holder's current surface.
 */
package unnamed;

import android.content.Context;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class SurfaceRenderView extends HostView {
    public FlutterRenderer renderer;
    public boolean paused;
    public boolean surfaceAvailable;

    public SurfaceRenderView(Context context) {
        super(context);
        getHolder().addCallback(new SurfaceCallback(this));
    }

    /**
     * renderer must be set before this call, or it throws NullPointerException.
     */
    public void connectToRenderer() {
        renderer.startRenderingToSurface(getHolder().getSurface());
    }
}
