package app.animation;

import android.os.Handler;
import android.os.Looper;

/**
 * A one-second counter: while started it reports its count to the listener each second.
 * startBlink sets the count to a given second and restarts the second's timing from there.
 */
public class ClockAnimator {
	public static final long PERIOD_MILLIS = 1000;

	public final Handler handler = new Handler(Looper.getMainLooper());
	public final Runnable tick = this::onTick;
	public IntListener listener = null;
	public int count = 0;
	public boolean running = false;

	public interface IntListener {
		void onEvent(int value);
	}

	public void setListener(IntListener listener) {
		this.listener = listener;
	}

	public void start() {
		if (!running) {
			running = true;
			handler.postDelayed(tick, PERIOD_MILLIS);
		}
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** The count goes on from this second; a running counter's next tick is a second from now. */
	public void startBlink(int second) {
		count = second;
		if (running) {
			handler.removeCallbacks(tick);
			handler.postDelayed(tick, PERIOD_MILLIS);
		}
	}

	public void release() {
		stop();
		listener = null;
	}

	private void onTick() {
		count++;
		if (listener != null) {
			listener.onEvent(count);
		}
		if (running) {
			handler.postDelayed(tick, PERIOD_MILLIS);
		}
	}
}
