/*
 * Holds one chooser entry in nine final fields and flattens it into a Bundle.
 * ComplicationIntent.putComplications calls toBundle on each entry to build the list it puts in an
 * intent.
 */
package app.complication;

import android.graphics.drawable.Icon;
import android.os.Bundle;

/**
 * One entry a slot offers in the complication chooser.
 */
public class ComplicationData {
	public final String name;
	public final int type;
	public final int id;
	public final int nameRes;
	public final int appNameRes;
	public final Icon icon;
	public final Icon appIcon;
	public final Bundle extras;
	public final String packageName;

	public ComplicationData(String name, int type, int id, int nameRes, int appNameRes, Icon icon, Icon appIcon, Bundle extras, String packageName) {
		this.name = name;
		this.type = type;
		this.id = id;
		this.nameRes = nameRes;
		this.appNameRes = appNameRes;
		this.icon = icon;
		this.appIcon = appIcon;
		this.extras = extras;
		this.packageName = packageName;
	}

	/**
	 * Each field goes under a key spelled like the field, with the icons as parcelables and extras
	 * as a nested bundle, so whatever reads the bundle must use these same keys.
	 */
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		bundle.putString("name", name);
		bundle.putInt("type", type);
		bundle.putInt("id", id);
		bundle.putInt("nameRes", nameRes);
		bundle.putInt("appNameRes", appNameRes);
		bundle.putParcelable("icon", icon);
		bundle.putParcelable("appIcon", appIcon);
		bundle.putBundle("extras", extras);
		bundle.putString("packageName", packageName);
		return bundle;
	}
}
