package app.offload.text;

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
}
