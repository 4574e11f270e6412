package app.offload;

import app.offload.text.GlyphSet;

/** One time field the low-power display draws: a number in glyphs from a glyph set, at a position. */
public class TimeLayer {
	/** A value under 10 keeps a leading zero. */
	public final boolean leadingZero;
	public final GlyphSet glyphs;
	public final int x;
	public final int y;
	/** The colour the glyphs are drawn in; null keeps the glyphs' own colours. */
	public final Integer color;
	/** Hours 0..23 are shown as 1..12. */
	public final boolean twelveHour;

	public TimeLayer(boolean leadingZero, GlyphSet glyphs, int x, int y, Integer color, boolean twelveHour) {
		this.leadingZero = leadingZero;
		this.glyphs = glyphs;
		this.x = x;
		this.y = y;
		this.color = color;
		this.twelveHour = twelveHour;
	}

	/** The characters shown for a value (an hour 0..23 or a minute). */
	public String format(int value) {
		if (twelveHour) {
			value %= 12;
			if (value == 0) {
				value = 12;
			}
		}
		return (leadingZero && value < 10 ? "0" : "") + value;
	}
}
