package app.resources.complication;

import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Bundle;

import app.complication.ComplicationData;

import java.util.ArrayList;

/**
 * The extras a slot hands the complication chooser (the entries it offers and the "none" entry),
 * and the chosen entry's name in the chooser's answer.
 */
public final class ComplicationIntent {
	public static final String EXTRA_COMPLICATIONS = "complications";
	public static final String EXTRA_NONE_NAME = "none_name";
	public static final String EXTRA_NONE_PACKAGE = "none_package";
	public static final String EXTRA_NONE_ICON = "none_icon";
	public static final String EXTRA_PROVIDER_ID = "provider_id";

	public static void putComplications(Intent intent, ComplicationData[] complications) {
		ArrayList<Bundle> list = new ArrayList<>();
		for (ComplicationData data : complications) {
			list.add(data.toBundle());
		}
		intent.putParcelableArrayListExtra(EXTRA_COMPLICATIONS, list);
	}

	public static void putNoneName(Intent intent, int nameRes, String packageName) {
		intent.putExtra(EXTRA_NONE_NAME, nameRes);
		intent.putExtra(EXTRA_NONE_PACKAGE, packageName);
	}

	public static void putNoneIcon(Intent intent, Icon icon) {
		intent.putExtra(EXTRA_NONE_ICON, icon);
	}

	/**
	 * The chosen entry's name (battery, calendar, steps, hr), or null for none.
	 */
	public static String getProviderIdFromBundle(Bundle bundle) {
		return bundle == null ? null : bundle.getString(EXTRA_PROVIDER_ID);
	}

	public static String getProviderIdFromIntent(Intent intent) {
		return intent == null ? null : getProviderIdFromBundle(intent.getExtras());
	}
}
