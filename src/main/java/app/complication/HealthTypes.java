package app.complication;

/**
 * Data type and source id of the health complications the face offers.
 */
public final class HealthTypes {
	public enum HealthKind {
		STEPS, HEART_RATE
	}

	/** Short text for both. */
	public static int getType(HealthKind kind) {
		return 3;
	}

	/** The step count's system source id; heart rate has none (-1). */
	public static int getId(HealthKind kind) {
		return kind == HealthKind.STEPS ? 4 : -1;
	}
}
