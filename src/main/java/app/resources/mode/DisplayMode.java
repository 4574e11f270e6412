package app.resources.mode;

/**
 * Where a face is shown: on the watch, in the customization activity, in the companion's preview,
 * or for the host without a screen.
 */
public enum DisplayMode {
	NORMAL,
	CUSTOMIZATION,
	COMPANION_CUSTOMIZATION,
	ANDROIDX_HEADLESS
}
