/*
 * Turns single taps into one double-tap callback. Two action-2 events closer together than the
 * system double-tap timeout fire the listener and return true; an action-1 event clears any
 * pending first tap.
 */
package app.watch.large;

import android.view.ViewConfiguration;

import app.resources.touch.TouchListener;

public class DoubleTapDetector implements TouchListener {
    public static final int doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout();
    public DoubleTapListener listener = null;
    public long lastTapTime = 0;

    public interface DoubleTapListener {
        public boolean onDoubleTap(int action, int x, int y, long eventTime);
    }

    public DoubleTapDetector(DoubleTapListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(int action, int x, int y, long eventTime) {
        if (action == 2) {
            // a second tap within the double tap timeout counts as a double tap
            if (lastTapTime == 0) {
                lastTapTime = eventTime;
            } else if (eventTime - lastTapTime < doubleTapTimeout) {
                listener.onDoubleTap(action, x, y, eventTime);
                // Reset after firing, so a third quick tap starts a fresh pair instead of firing
                // again.
                lastTapTime = 0;
                return true;
            } else {
                lastTapTime = eventTime;
            }
        } else if (action == 1) {
            lastTapTime = 0;
        }
        return false;
    }
}
