package app.resources.util;

import android.graphics.Color;

/**
 * Colour strings and alpha compositing of ARGB colours.
 */
public final class ColorUtil {
	/**
	 * "#AARRGGBB" or "#RRGGBB"; "#RRGGBBAA%" takes its last two hex digits as an alpha
	 * percentage, so "#00000017%" is black at 23% (alpha 59).
	 */
	public static int parseColor(String text) {
		if (text.endsWith("%")) {
			long value = Long.parseLong(text.substring(1, text.length() - 1), 16);
			int rgb = (int) (value >>> 8) & 0xFFFFFF;
			int percent = (int) (value & 0xFF);
			int alpha = Math.round(255f * percent / 100f);
			return (alpha << 24) | rgb;
		}
		return Color.parseColor(text);
	}

	/** color composited over the colour over (source over). */
	public static int blend(int color, int over) {
		float sa = Color.alpha(color) / 255f;
		float da = Color.alpha(over) / 255f;
		float a = sa + da * (1f - sa);
		if (a == 0f) {
			return 0;
		}
		int r = Math.round((Color.red(color) * sa + Color.red(over) * da * (1f - sa)) / a);
		int g = Math.round((Color.green(color) * sa + Color.green(over) * da * (1f - sa)) / a);
		int b = Math.round((Color.blue(color) * sa + Color.blue(over) * da * (1f - sa)) / a);
		return Color.argb(Math.round(a * 255f), r, g, b);
	}
}
