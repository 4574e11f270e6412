package app.offload.builder;

import android.graphics.Bitmap;

import app.offload.TimeLayer;
import app.offload.WatchFaceLayout;
import app.offload.text.GlyphSet;

/** Builds the layout sent to the low-power display. */
public class LayoutBuilder {
	public Bitmap background = null;
	public TimeLayer hour = null;
	public TimeLayer minute = null;

	public LayoutBuilder setBackground(Bitmap background) {
		this.background = background;
		return this;
	}

	/** Hours 0..23 drawn with glyphs at (x, y). */
	public LayoutBuilder setHour(boolean leadingZero, GlyphSet glyphs, int x, int y, Integer color) {
		hour = new TimeLayer(leadingZero, glyphs, x, y, color, false);
		return this;
	}

	/** Hours drawn by the given layer instead. */
	public LayoutBuilder setHourLayer(TimeLayer layer) {
		hour = layer;
		return this;
	}

	public LayoutBuilder setMinute(boolean leadingZero, GlyphSet glyphs, int x, int y, Integer color) {
		minute = new TimeLayer(leadingZero, glyphs, x, y, color, false);
		return this;
	}

	public WatchFaceLayout build() {
		return new WatchFaceLayout(background, hour, minute);
	}
}
