package app.resources.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The battery level in percent, from the system's sticky battery broadcast. While started, a
 * receiver keeps the level and tells BATTERY_PERCENT when it changes.
 */
public class BatteryModel extends Model {
	public int level = 0;
	public final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			int percent = percentOf(intent);
			if (percent >= 0 && percent != level) {
				level = percent;
				notifyChanged(DataKey.BATTERY_PERCENT, percent);
			}
		}
	};

	public BatteryModel(Context context) {
		super(context);
		readLevel();
	}

	/** While stopped the broadcast is read at each call; while started the receiver keeps it. */
	public int getLevel() {
		if (startCount == 0) {
			readLevel();
		}
		return level;
	}

	public String getDescription() {
		return "Battery " + getLevel() + "%";
	}

	@Override
	protected void onStart() {
		readLevel();
		context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
	}

	@Override
	protected void onStop() {
		context.unregisterReceiver(receiver);
	}

	private void readLevel() {
		Intent sticky = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		if (sticky != null) {
			int percent = percentOf(sticky);
			if (percent >= 0) {
				level = percent;
			}
		}
	}

	/** level * 100 / scale, or -1 when the broadcast lacks them. */
	private static int percentOf(Intent intent) {
		int raw = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
		int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
		if (raw < 0 || scale <= 0) {
			return -1;
		}
		return raw * 100 / scale;
	}
}
