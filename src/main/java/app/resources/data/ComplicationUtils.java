package app.resources.data;

import app.resources.mode.DisplayMode;

/**
 * Starts and stops a live model for an item: only on the watch itself (NORMAL), since the other
 * modes show preview data.
 */
public class ComplicationUtils {
	public static void bindModel(Model model, DisplayMode mode) {
		if (mode == DisplayMode.NORMAL) {
			model.start();
		}
	}

	public static void unbindModel(Model model, DisplayMode mode) {
		if (mode == DisplayMode.NORMAL) {
			model.stop();
		}
	}
}
