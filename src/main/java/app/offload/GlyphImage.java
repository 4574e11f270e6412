package app.offload;

import android.graphics.Bitmap;
import android.graphics.Rect;

/** A strip of equal glyph cells side by side. */
public class GlyphImage {
	public final Bitmap strip;
	public final int count;
	/** The cells are drawn with the strip's alpha. */
	public final boolean hasAlpha;

	public GlyphImage(Bitmap strip, int count, boolean hasAlpha) {
		this.strip = strip;
		this.count = count;
		this.hasAlpha = hasAlpha;
	}

	public int getCellWidth() {
		return strip.getWidth() / count;
	}

	public int getCellHeight() {
		return strip.getHeight();
	}

	/** The bounds of cell index in the strip. */
	public Rect getCell(int index) {
		int w = getCellWidth();
		return new Rect(index * w, 0, index * w + w, getCellHeight());
	}
}
