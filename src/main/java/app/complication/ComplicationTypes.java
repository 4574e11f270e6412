package app.complication;

/**
 * Data type and source id of the system complications the face offers.
 */
public final class ComplicationTypes {
	public enum ComplicationKind {
		BATTERY, CALENDAR
	}

	/** Ranged value for the battery, short text for the date. */
	public static int getType(ComplicationKind kind) {
		return kind == ComplicationKind.BATTERY ? 5 : 3;
	}

	/** The system source ids of the watch battery and the date. */
	public static int getId(ComplicationKind kind) {
		return kind == ComplicationKind.BATTERY ? 1 : 2;
	}
}
