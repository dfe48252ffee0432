package com.zenleza.mathmagiclite.host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Stand-in for the device's display surface (not part of the app). Robolectric's SurfaceView holder
 * never hands out a canvas, so MathMagicView would never draw. This shadow gives the surface a
 * bitmap canvas of the view's size once it is laid out, and keeps the last posted frame. It is
 * registered for the whole suite in robolectric.properties.
 */
@Implements(SurfaceView.class)
public class ShadowBitmapSurfaceView extends ShadowSurfaceView {
    @RealObject SurfaceView realView;
    private final BitmapSurfaceHolder holder = new BitmapSurfaceHolder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    /** Last frame passed to unlockCanvasAndPost, or null. */
    public Bitmap getLastFrame() {
        return holder.lastFrame;
    }

    public static ShadowBitmapSurfaceView shadowOf(SurfaceView view) {
        return (ShadowBitmapSurfaceView) Shadow.extract(view);
    }

    public class BitmapSurfaceHolder extends FakeSurfaceHolder {
        private Bitmap current;
        Bitmap lastFrame;

        @Override
        public Canvas lockCanvas() {
            int w = realView.getWidth();
            int h = realView.getHeight();
            if (w <= 0 || h <= 0) {
                return null; // like a real surface that does not exist yet
            }
            current = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            return new Canvas(current);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            // The dirty rect is ignored and a new blank bitmap is returned. A real surface keeps
            // the pixels outside that rect.
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            lastFrame = current;
            current = null;
        }

        @Override
        public Rect getSurfaceFrame() {
            return new Rect(0, 0, realView.getWidth(), realView.getHeight());
        }
    }
}
