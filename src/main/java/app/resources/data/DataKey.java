package app.resources.data;

/**
 * The values a model can report a change of.
 */
public enum DataKey {
	BATTERY_PERCENT,
	YEAR_MONTH_DAY,
	HEALTH_HEART_RATE_VALUE,
	HEALTH_STEPS_VALUE,
	HOUR_0_23,
	IS_24HOUR_MODE,
	MINUTE,
	SECOND,
	LANGUAGE_COUNTRY_CODE
}
