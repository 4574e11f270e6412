/*
 * getInstance makes one shared sender on its first call, and send passes each layout straight to
 * LowPowerDisplay.show.
 */
package app.offload;

import android.content.Context;

import app.offload.device.LowPowerDisplay;

/** Hands layouts to the low-power display. */
public class OffloadSender {
	private static OffloadSender instance;

	public static OffloadSender getInstance() {
		if (instance == null) {
			instance = new OffloadSender();
		}
		return instance;
	}

	public void send(Context context, WatchFaceLayout layout) {
		LowPowerDisplay.show(layout);
	}
}
