package app.complication;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Rect;

import app.resources.mode.DisplayMode;
import app.widget.item.WidgetItem;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * An item that shows a complication. Its content description is its value, and a change of its
 * content or type is told to the content listener registered for its display mode. It is
 * ambient while hidden.
 */
public abstract class BaseComplication extends WidgetItem {
	public enum UpdateMode {
		NONE
	}

	public interface ContentListener {
		public void onContentChanged();
	}

	public static final HashMap<DisplayMode, ContentListener> contentListeners = new HashMap<>();

	public String value = null;
	public Rect touchBounds = null;

	public BaseComplication(Context context, String tag, DisplayMode mode) {
		super(context, tag, mode);
	}

	public static void register(Context context, ContentListener listener, DisplayMode mode) {
		contentListeners.put(mode, listener);
	}

	public static void release(DisplayMode mode) {
		contentListeners.remove(mode);
	}

	public void requestUpdate(UpdateMode updateMode) {
		ContentListener listener = contentListeners.get(mode);
		if (listener != null) {
			listener.onContentChanged();
		}
	}

	public void setTouchBounds(Rect bounds, boolean circular) {
		touchBounds = bounds;
	}

	public boolean isAmbient() {
		return isHiding();
	}

	public void setContentDescription(String description) {
		value = description;
		requestUpdate(UpdateMode.NONE);
	}

	public String getValue() {
		return value;
	}

	@Override
	public void onAnimateHide(boolean hide, boolean animate, ArrayList<Animator> animators) {
		onAmbientChanged(hide);
	}

	public void onAmbientChanged(boolean ambient) {
	}
}
