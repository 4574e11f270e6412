package app.resources;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import c.a0.g.c0;
import c.a0.g.s;

/**
 * A watch face service: to the system a wallpaper service. When the host asks for an engine it
 * makes the face, loads it, and makes and starts the face's renderer.
 */
public abstract class WatchFaceService extends WallpaperService {
	public abstract int getApiVersion();

	public abstract s createEngine(WatchFaceBase watchFace, SurfaceHolder surfaceHolder, c0 properties);

	public abstract WatchFaceBase createWatchFace(c0 properties);

	@Override
	public Engine onCreateEngine() {
		return new HostEngine();
	}

	/**
	 * The host's side of one face: surface, visibility and tap commands go to the renderer, and
	 * the host sets ambient on watchState.
	 */
	public class HostEngine extends Engine {
		public final c0 watchState = new c0(false);
		public WatchFaceBase face;
		public s renderer;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			face = createWatchFace(watchState);
			face.load();
			renderer = createEngine(face, surfaceHolder, watchState);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			super.onSurfaceChanged(holder, format, width, height);
			((WatchFaceEngine) renderer).onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			super.onVisibilityChanged(visible);
			renderer.setVisible(visible);
		}

		@Override
		public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested) {
			if (WallpaperManager.COMMAND_TAP.equals(action)) {
				((WatchFaceEngine) renderer).onTap(2, x, y, SystemClock.uptimeMillis());
			}
			return null;
		}

		@Override
		public void onDestroy() {
			renderer.onDestroy();
			face.onDestroy();
			super.onDestroy();
		}
	}
}
