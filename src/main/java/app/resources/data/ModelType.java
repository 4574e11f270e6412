package app.resources.data;

/**
 * The models ModelRegistry hands out, live and preview.
 */
public enum ModelType {
	BATTERY,
	PREVIEW_BATTERY,
	TIME,
	PREVIEW_TIME,
	HEALTH,
	PREVIEW_HEALTH,
	LANGUAGE
}
