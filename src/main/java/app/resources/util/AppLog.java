/*
 * Thin wrappers that pass tag and message straight to android.util.Log at info and warning level.
 */
package app.resources.util;

import android.util.Log;

/**
 * The app's log: android.util.Log.
 */
public final class AppLog {
	public static void i(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void w(String tag, String msg) {
		Log.w(tag, msg);
	}
}
