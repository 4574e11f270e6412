package app.offload.text;

import android.graphics.Rect;

import app.offload.GlyphImage;

/** Maps characters to the cells of a glyph image: chars[i] is cell i. */
public class GlyphSet {
	public final GlyphImage image;
	public final char[] chars;
	/** How far each char moves the pen, in the order of chars; null: the cell width. */
	public final int[] advances;

	public GlyphSet(GlyphImage image, char[] chars, int[] advances) {
		this.image = image;
		this.chars = chars;
		this.advances = advances;
	}

	/** The cell of c, or -1 when the set lacks it. */
	public int indexOf(char c) {
		for (int i = 0; i < chars.length; i++) {
			if (chars[i] == c) {
				return i;
			}
		}
		return -1;
	}

	/** The bounds of c's cell in the strip, or null when the set lacks it. */
	public Rect getCell(char c) {
		int i = indexOf(c);
		return i < 0 ? null : image.getCell(i);
	}
}
