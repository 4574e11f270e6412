package app.resources.data;

import android.content.Context;
import android.icu.util.Calendar;
import android.os.Handler;
import android.os.Looper;
import android.text.format.DateFormat;

import java.util.TimeZone;

/**
 * The wall-clock time (the system clock, through android.icu) in the default time zone, read
 * afresh at each call. While started it ticks
 * at each whole second and tells the keys whose values changed since the last tick.
 */
public class TimeModel extends Model {
	public static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable tick = this::onTick;
	public int lastHour;
	public int lastMinute;
	public int lastSecond;
	public boolean last24HourMode;
	public float lastDay;

	public TimeModel(Context context) {
		super(context);
	}

	public int getHour() {
		return now().get(Calendar.HOUR_OF_DAY);
	}

	public int getMinute() {
		return now().get(Calendar.MINUTE);
	}

	public int getSecond() {
		return now().get(Calendar.SECOND);
	}

	public boolean is24HourMode() {
		return DateFormat.is24HourFormat(context);
	}

	public long getTimeMillis() {
		return now().getTimeInMillis();
	}

	/** The local day number since 1970-01-01: changes exactly when the day does. */
	public float getYearMonthDay() {
		return dayNumber(getTimeMillis());
	}

	/** Days since 1970-01-01 in the default time zone; small enough for a float to hold exactly. */
	static float dayNumber(long millis) {
		return Math.floorDiv(millis + TimeZone.getDefault().getOffset(millis), DAY_MILLIS);
	}

	@Override
	protected void onStart() {
		Calendar now = now();
		lastHour = now.get(Calendar.HOUR_OF_DAY);
		lastMinute = now.get(Calendar.MINUTE);
		lastSecond = now.get(Calendar.SECOND);
		last24HourMode = is24HourMode();
		lastDay = dayNumber(now.getTimeInMillis());
		scheduleTick();
	}

	@Override
	protected void onStop() {
		handler.removeCallbacks(tick);
	}

	private void onTick() {
		Calendar now = now();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		int minute = now.get(Calendar.MINUTE);
		int second = now.get(Calendar.SECOND);
		boolean is24 = is24HourMode();
		float day = dayNumber(now.getTimeInMillis());
		boolean hourChanged = hour != lastHour;
		boolean minuteChanged = minute != lastMinute;
		boolean secondChanged = second != lastSecond;
		boolean modeChanged = is24 != last24HourMode;
		boolean dayChanged = day != lastDay;
		lastHour = hour;
		lastMinute = minute;
		lastSecond = second;
		last24HourMode = is24;
		lastDay = day;
		scheduleTick();
		if (hourChanged) {
			notifyChanged(DataKey.HOUR_0_23, hour);
		}
		if (minuteChanged) {
			notifyChanged(DataKey.MINUTE, minute);
		}
		if (secondChanged) {
			notifyChanged(DataKey.SECOND, second);
		}
		if (modeChanged) {
			notifyChanged(DataKey.IS_24HOUR_MODE, is24 ? 1 : 0);
		}
		if (dayChanged) {
			notifyChanged(DataKey.YEAR_MONTH_DAY, day);
		}
	}

	/** Next tick at the next whole second. */
	private void scheduleTick() {
		handler.removeCallbacks(tick);
		handler.postDelayed(tick, 1000 - getTimeMillis() % 1000);
	}

	private static Calendar now() {
		return Calendar.getInstance();
	}
}
