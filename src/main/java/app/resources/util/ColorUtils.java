package app.resources.util;

import android.content.Context;

/**
 * Turns a colour into the value a colour candidate carries: "#AARRGGBB".
 */
public class ColorUtils {
	/** The context is not needed for a colour value; the caller hands the application's. */
	public static String resolve(int color, Context context) {
		return String.format("#%08X", color);
	}
}
