/*
 * Frames run on the main looper; nothing here observes ambient changes, so once ambient stops the
 * loop, drawing resumes only on setVisible or invalidate.
 */
package c.a0.g;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

/**
 * Stand-in for the shrunk androidx canvas renderer: it draws a frame into the surface when
 * invalidated, and every frame interval while visible and not ambient.
 */
public abstract class s {
	public final SurfaceHolder surfaceHolder;
	public final c0 watchState;
	public final long interactiveDrawModeUpdateDelayMillis;
	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable frame = this::drawFrame;
	public boolean visible = false;

	public s(SurfaceHolder surfaceHolder, c0 watchState, long interactiveDrawModeUpdateDelayMillis) {
		this.surfaceHolder = surfaceHolder;
		this.watchState = watchState;
		this.interactiveDrawModeUpdateDelayMillis = interactiveDrawModeUpdateDelayMillis;
	}

	public abstract void render(Canvas canvas, Rect bounds);

	public void setVisible(boolean value) {
		visible = value;
		invalidate();
	}

	public void invalidate() {
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	public void drawFrame() {
		handler.removeCallbacks(frame);
		Canvas canvas = surfaceHolder.lockCanvas();
		if (canvas != null) {
			render(canvas, surfaceHolder.getSurfaceFrame());
			surfaceHolder.unlockCanvasAndPost(canvas);
		}
		if (visible && !watchState.ambient.b()) {
			handler.postDelayed(frame, interactiveDrawModeUpdateDelayMillis);
		}
	}

	public void onDestroy() {
		handler.removeCallbacks(frame);
	}
}
