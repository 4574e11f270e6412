package app.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import app.offload.OffloadSender;
import app.offload.TimeLayer;
import app.offload.text.GlyphSet;
import app.resources.mode.DisplayMode;

/**
 * Base of a layout sent to the low-power display, which draws the time while the face is in
 * ambient. It hands out one snapshot to draw the ambient face into per ambient period: after a
 * send, snapshot() gives null until refresh().
 */
public abstract class BaseLayout {

	/** What the face gives its layout. */
	public interface LayoutConfig {
	}

	public Context context;
	public DisplayMode mode;
	public int width;
	public int height;
	public boolean ready = false;
	public boolean sent = false;
	public OffloadSender sender = null;
	/** The snapshot handed out and not yet sent. */
	public Bitmap bitmap = null;

	public BaseLayout(Context context, DisplayMode mode, LayoutConfig config) {
		this.context = context;
		this.mode = mode;
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		width = metrics.widthPixels;
		height = metrics.heightPixels;
	}

	/** Only the live face has a low-power display. */
	public boolean isSupported() {
		return mode == DisplayMode.NORMAL;
	}

	public void start() {
		ready = isSupported();
		sent = false;
	}

	public void stop() {
		ready = false;
		bitmap = null;
	}

	/** Called on leaving ambient: the next snapshot is needed again. */
	public void refresh() {
		sent = false;
	}

	/** A display-sized bitmap to draw the ambient face into, or null when nothing needs sending. */
	public Bitmap snapshot() {
		if (!ready || sent) {
			return null;
		}
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		return bitmap;
	}

	/** Called after a send: the layout is on the display. */
	public void prepare() {
		sent = true;
	}

	/** Ends the send cycle: the display holds the snapshot now. */
	public void finish() {
		bitmap = null;
	}

	/** A layer showing the hours in 12-hour form (1..12) with these glyphs at (x, y). */
	public TimeLayer createHourLayer(GlyphSet glyphs, int x, int y) {
		return new TimeLayer(true, glyphs, x, y, null, true);
	}
}
