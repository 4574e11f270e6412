package app.offload;

import android.graphics.Bitmap;

/** What the low-power display draws in ambient: a background, and the hour and minute over it. */
public class WatchFaceLayout {
	public final Bitmap background;
	public final TimeLayer hour;
	public final TimeLayer minute;

	public WatchFaceLayout(Bitmap background, TimeLayer hour, TimeLayer minute) {
		this.background = background;
		this.hour = hour;
		this.minute = minute;
	}
}
