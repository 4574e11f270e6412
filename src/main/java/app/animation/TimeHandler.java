package app.animation;

import android.os.Handler;
import android.os.Looper;

import app.resources.data.PreviewTime;
import app.resources.data.TimeModel;

/**
 * Drives the clock digits while the face is interactive: every half second it tells the observer
 * the hour and minute (from the preview time or the live time) and blinks the colon, shown in the
 * first half of each second and hidden in the second.
 */
public class TimeHandler {
	public static final long PERIOD_MILLIS = 500;

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable tick = this::onTick;
	public TimeObserver observer = null;
	public TimeModel timeModel = null;
	public PreviewTime previewTime = null;
	public boolean preview = false;
	public boolean animating = false;

	public interface TimeObserver {
		void setHour(int hour);

		void setMinute(int minute);

		void setColonVisible(boolean visible);
	}

	public void setObserver(TimeObserver observer) {
		this.observer = observer;
	}

	/** Starts (or restarts) the ticks; the first one runs at once. */
	public void start(TimeModel timeModel, PreviewTime previewTime, boolean preview) {
		this.timeModel = timeModel;
		this.previewTime = previewTime;
		this.preview = preview;
		handler.removeCallbacks(tick);
		animating = true;
		onTick();
	}

	/** Stops the ticks and leaves the colon shown. */
	public void stop() {
		handler.removeCallbacks(tick);
		animating = false;
		if (observer != null) {
			observer.setColonVisible(true);
		}
	}

	public boolean isAnimating() {
		return animating;
	}

	private void onTick() {
		long now = timeModel.getTimeMillis();
		if (observer != null) {
			if (preview) {
				observer.setHour(previewTime.getHour());
				observer.setMinute(previewTime.getMinute());
			} else {
				observer.setHour(timeModel.getHour());
				observer.setMinute(timeModel.getMinute());
			}
			observer.setColonVisible(now % 1000 < PERIOD_MILLIS);
		}
		// Next tick on the next half-second boundary, so the blink follows the clock's seconds.
		if (animating) {
			handler.postDelayed(tick, PERIOD_MILLIS - now % PERIOD_MILLIS);
		}
	}
}
