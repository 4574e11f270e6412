/*
 * Drives the wallpaper engine of LargeWatchFaceService the way a system host would, using itself
 * as the SurfaceHolder so that frames are drawn into a 360x360 bitmap the tests can inspect.
 * setClock fixes the time zone, the wall clock and a sticky battery broadcast; a test calls it
 * before start. start then creates the service and engine, sizes the surface, makes it visible and
 * runs the main looper for one second. Tests read the face back through face, renderer, text and
 * time, and give input through tap and setAmbient. The model registry, live settings and
 * LowPowerDisplay are static, so reset must run after each test.
 */
package app.watch.large;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;
import android.os.BatteryManager;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.Surface;
import android.view.SurfaceHolder;

import app.offload.device.LowPowerDisplay;
import app.resources.WatchFaceEngine;
import app.resources.WatchFaceService;
import app.resources.data.ModelRegistry;
import app.resources.settings.WatchSettings;
import app.resources.text.ComplicationText;
import app.resources.util.ImageLoader;

import com.samsung.android.watch.watchface.large.LargeWatchFaceService;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Plays the host for tests and the start example: starts LargeWatchFaceService's engine on a
 * 360x360 bitmap surface and reads back what the face shows.
 */
public class FaceHost implements SurfaceHolder {
	/**
	 * Every lockCanvas wraps this same bitmap, so it keeps the last frame drawn and is never
	 * cleared here.
	 */
	public final Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
	public WatchFaceService.HostEngine engine;

	/** The clock at that time of 2026-12-16, UTC, and the battery at that level. */
	public static void setClock(int hour, int minute, int battery) {
		// A UTC default zone makes the calendar fields below mean the same local time on any
		// machine running the tests.
		TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
		Calendar calendar = Calendar.getInstance();
		// clear drops every field, milliseconds included, so the clock lands exactly on the given
		// minute.
		calendar.clear();
		calendar.set(2026, Calendar.DECEMBER, 16, hour, minute, 0);
		SystemClock.setCurrentTimeMillis(calendar.getTimeInMillis());
		// A sticky broadcast still reaches receivers that register later. With a scale of 100, the
		// level reads directly as a percentage, so 64 gives 64%.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, battery).putExtra(BatteryManager.EXTRA_SCALE, 100));
	}

	public static FaceHost start() {
		FaceHost host = new FaceHost();
		// The service is created and bound through Robolectric before its engine is requested.
		LargeWatchFaceService service = Robolectric.buildService(LargeWatchFaceService.class, new Intent(WallpaperService.SERVICE_INTERFACE)).create().bind().get();
		host.engine = (WatchFaceService.HostEngine) service.onCreateEngine();
		host.engine.onCreate(host);
		// The 360x360 size matches the bitmap and getSurfaceFrame.
		host.engine.onSurfaceChanged(host, 0, 360, 360);
		host.engine.onVisibilityChanged(true);
		// One second of looper time lets the first posted draws and model updates run before a
		// test reads the face.
		run(1);
		return host;
	}

	/** Drops what one test's faces left in the shared registries. */
	public static void reset() {
		ModelRegistry.getInstance().clear();
		WatchSettings.live.clear();
		LowPowerDisplay.reset();
	}

	public static void run(int seconds) {
		// Advances the fake clock by the given seconds and runs every task that falls due. For
		// example, run(60) after 09:41 makes the face show 09:42.
		ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS);
	}

	public LargeWatchFace face() {
		return (LargeWatchFace) engine.face;
	}

	public WatchFaceEngine renderer() {
		return (WatchFaceEngine) engine.renderer;
	}

	public void tap(int x, int y) {
		engine.onCommand(WallpaperManager.COMMAND_TAP, x, y, 0, null, false);
	}

	public void setAmbient(boolean ambient) {
		// Sets the engine's ambient state, then runs one second so the face can react before
		// assertions.
		engine.watchState.ambient.g(ambient);
		run(1);
	}

	/** The text runs of a line, joined. */
	public static String text(ComplicationText line) {
		StringBuilder text = new StringBuilder();
		for (ComplicationText.Run run : line.runs) {
			// Runs without text, such as image runs, are skipped, so only the characters are
			// joined.
			if (run.text != null) {
				text.append(run.text);
			}
		}
		return text.toString();
	}

	/** Which digit image a widget shows (each digit image has its own colour). */
	public static int digit(ImageWidget widget, String prefix) {
		ImageLoader loader = new ImageLoader(RuntimeEnvironment.getApplication());
		for (int d = 0; d < 10; d++) {
			// Compares pixel 10,10 of the widget with that pixel in each of the digit images 0 to
			// 9 under the prefix. The first match wins, and -1 means none matched, so this relies
			// on the digits differing at that pixel.
			if (loader.load(prefix + d + ".png").getPixel(10, 10) == widget.image.getPixel(10, 10)) {
				return d;
			}
		}
		return -1;
	}

	public String time() {
		LargeTimeItem item = face().timeItem;
		String prefix = "Normal/u06_clock_";
		// Builds "HH:MM" from the four digit widgets, for example "09:41". A digit that could not
		// be matched appears as -1.
		return "" + digit(item.hourTens, prefix) + digit(item.hourOnes, prefix) + ":" + digit(item.minuteTens, prefix) + digit(item.minuteOnes, prefix);
	}

	@Override
	public Canvas lockCanvas() {
		// A new Canvas on the shared bitmap for each lock, so drawing lands directly in the
		// bitmap.
		return new Canvas(bitmap);
	}

	@Override
	public Canvas lockCanvas(Rect dirty) {
		return lockCanvas();
	}

	@Override
	public void unlockCanvasAndPost(Canvas canvas) {
	}

	@Override
	public Rect getSurfaceFrame() {
		return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
	}

	@Override
	public Surface getSurface() {
		// No real Surface backs this holder, so callers get null.
		return null;
	}

	@Override
	public void addCallback(Callback callback) {
	}

	@Override
	public void removeCallback(Callback callback) {
	}

	@Override
	public boolean isCreating() {
		return false;
	}

	@Override
	public void setType(int type) {
	}

	@Override
	public void setFixedSize(int width, int height) {
	}

	@Override
	public void setSizeFromLayout() {
	}

	@Override
	public void setFormat(int format) {
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
	}
}
