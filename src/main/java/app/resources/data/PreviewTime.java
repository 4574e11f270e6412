package app.resources.data;

import android.content.Context;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The fixed time that previews and ambient show: 10:08:00 on 2026-01-14 in the default time zone.
 */
public class PreviewTime extends Model {
	public static final int HOUR = 10;
	public static final int MINUTE = 8;

	public PreviewTime(Context context) {
		super(context);
	}

	public int getHour() {
		return HOUR;
	}

	public int getMinute() {
		return MINUTE;
	}

	public long getTimeMillis() {
		Calendar calendar = new GregorianCalendar(TimeZone.getDefault());
		calendar.clear();
		calendar.set(2026, Calendar.JANUARY, 14, HOUR, MINUTE, 0);
		return calendar.getTimeInMillis();
	}

	/** The day number of the preview date, as TimeModel counts days. */
	public float getYearMonthDay() {
		return TimeModel.dayNumber(getTimeMillis());
	}
}
