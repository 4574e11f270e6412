/*
 * Turns a slot's setting value into a localized complication name taken from string resources.
 */
package app.resources.complication;

import android.content.Context;

import com.samsung.android.watch.watchface.large.R;

/**
 * The display name of a slot's setting value such as "top_battery".
 */
public final class ComplicationNames {
	public static String getName(Context context, String value) {
		// With no underscore, indexOf gives -1, so "battery" stays whole while "top_battery"
		// becomes "battery". Null becomes empty and, like any unknown name, falls to the none
		// name.
		String name = value == null ? "" : value.substring(value.indexOf('_') + 1);
		switch (name) {
			case "battery":
				return context.getString(R.string.compl_name_battery);
			case "date":
			case "calendar":
				return context.getString(R.string.compl_name_calendar);
			case "steps":
				return context.getString(R.string.compl_name_steps);
			case "hr":
				return context.getString(R.string.compl_name_heart_rate);
			default:
				return context.getString(R.string.compl_name_none);
		}
	}
}
