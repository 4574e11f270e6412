package app.offload;

import android.graphics.Bitmap;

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
}
