package app.offload.device;

import app.offload.WatchFaceLayout;

/**
 * Stands in for the low-power display device, which draws the time from the layout it was sent
 * while the watch is in ambient. This one keeps the last layout and counts the layouts sent.
 */
public class LowPowerDisplay {
	private static WatchFaceLayout layout;
	private static int count;

	public static void show(WatchFaceLayout l) {
		layout = l;
		count++;
	}

	/** The last layout sent, or null. */
	public static WatchFaceLayout getLayout() {
		return layout;
	}

	public static int getCount() {
		return count;
	}

	public static void reset() {
		layout = null;
		count = 0;
	}
}
