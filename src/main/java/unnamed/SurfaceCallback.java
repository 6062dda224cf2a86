/*
 * Forwards SurfaceHolder lifecycle events to a SurfaceRenderView. It records whether the surface
 * exists and involves the renderer only when one is attached and the view is not paused.
 */
package unnamed;

import android.view.SurfaceHolder;

import io.flutter.embedding.engine.renderer.FlutterRenderer;

public final class SurfaceCallback implements SurfaceHolder.Callback {
    public final SurfaceRenderView surfaceView;

    public SurfaceCallback(SurfaceRenderView surfaceView) {
        this.surfaceView = surfaceView;
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        SurfaceRenderView view = this.surfaceView;
        FlutterRenderer renderer = view.renderer;
        if (renderer != null && !view.paused) {
            renderer.a.onSurfaceChanged(width, height);
        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        SurfaceRenderView view = this.surfaceView;
        view.surfaceAvailable = true;
        // surfaceAvailable is recorded even while paused or without a renderer; only
        // connectToRenderer is skipped in those cases.
        if (view.renderer == null || view.paused) {
            return;
        }
        view.connectToRenderer();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        SurfaceRenderView view = this.surfaceView;
        // Cleared before the renderer check, so the view reads the surface as gone even when
        // paused or detached.
        view.surfaceAvailable = false;
        FlutterRenderer renderer = view.renderer;
        if (renderer != null && !view.paused) {
            renderer.j();
        }
    }
}
