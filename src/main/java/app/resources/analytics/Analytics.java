package app.resources.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Usage events. The analytics server is not part of this app: events go to the log, with the
 * label the application gave their id.
 */
public final class Analytics {
	public static final Map<String, String> labels = new HashMap<>();

	public static void init(Context context, Map<String, String> idToLabel) {
		labels.clear();
		labels.putAll(idToLabel);
	}

	public static void logEvent(String id) {
		Log.i("Analytics", "event " + id);
	}

	public static void send(String id, String value) {
		Log.i("Analytics", "event " + id + " label " + labels.get(id) + " value " + value);
	}
}
