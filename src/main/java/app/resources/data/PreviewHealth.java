package app.resources.data;

import android.content.Context;

/**
 * The fixed step count and heart rate that previews and ambient show.
 */
public class PreviewHealth extends Model {
	public static final float STEPS = 6500;
	public static final float HEART_RATE = 72;

	public PreviewHealth(Context context) {
		super(context);
	}

	public float getSteps() {
		return STEPS;
	}

	public float getHeartRate() {
		return HEART_RATE;
	}
}
