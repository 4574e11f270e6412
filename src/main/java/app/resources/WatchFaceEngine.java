package app.resources;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Size;
import android.view.SurfaceHolder;

import c.a0.g.c0;
import c.a0.g.p;
import c.a0.g.s;

/**
 * Draws a face every frame while interactive, and hands it ambient, visibility, window focus and
 * taps: a tap inside a complication slot goes to the face's slot listener, others to its widgets.
 */
public class WatchFaceEngine extends s {
	public final WatchFaceBase watchFace;
	public final WatchFaceService service;
	public final p<Boolean> ambientObserver = new p<Boolean>() {
		@Override
		public void a(Boolean ambient) {
			if (ambient != watchFace.isAmbient()) {
				watchFace.setAmbient(ambient);
				invalidate();
			}
		}
	};

	public WatchFaceEngine(WatchFaceBase watchFace, WatchFaceService service, SurfaceHolder surfaceHolder, c0 watchState, long frameMillis) {
		super(surfaceHolder, watchState, frameMillis);
		this.watchFace = watchFace;
		this.service = service;
		watchState.ambient.a(ambientObserver);
	}

	@Override
	public void render(Canvas canvas, Rect bounds) {
		canvas.drawColor(0xFF000000);
		watchFace.draw(canvas);
	}

	public void onSurfaceChanged(int width, int height) {
		watchFace.resize(new Size(width, height));
		invalidate();
	}

	@Override
	public void setVisible(boolean value) {
		super.setVisible(value);
		watchFace.onVisibilityChanged(value);
	}

	public void onWindowFocus(boolean hasFocus) {
		watchFace.onWindowFocus(hasFocus);
		invalidate();
	}

	/**
	 * x and y are surface pixels; they are mapped onto the face before hit testing.
	 */
	public void onTap(int action, int x, int y, long eventTime) {
		int faceX = x * watchFace.size.getWidth() / watchFace.viewSize.getWidth();
		int faceY = y * watchFace.size.getHeight() / watchFace.viewSize.getHeight();
		if (action != 2 || watchFace.tapView == null || !watchFace.tapView.tap(faceX, faceY)) {
			watchFace.getRoot().onTapCommand(action, faceX, faceY, eventTime);
		}
		invalidate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		watchState.ambient.f(ambientObserver);
	}
}
