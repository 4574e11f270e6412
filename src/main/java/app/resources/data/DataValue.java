package app.resources.data;

/**
 * The new value of a changed key: a number for every key but LANGUAGE_COUNTRY_CODE, which carries
 * the country code string.
 */
public class DataValue {
	public final Object value;

	public DataValue(Object value) {
		this.value = value;
	}

	public int getInt() {
		return ((Number) value).intValue();
	}

	public float getFloat() {
		return ((Number) value).floatValue();
	}
}
