package app.resources.data;

import android.content.Context;

/**
 * The fixed battery level that previews and ambient show.
 */
public class PreviewBattery extends Model {
	public static final int LEVEL = 75;

	public PreviewBattery(Context context) {
		super(context);
	}

	public int getLevel() {
		return LEVEL;
	}
}
