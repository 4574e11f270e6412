/*
 * Base for face items. It holds a root FaceWidget that subclasses fill in onCreate, plus locked,
 * hiding, visible and active flags. Each flag setter stores its flag first and then calls the
 * matching hook, so a hook that reads isHiding, isLocked, isVisible or isActive sees the new
 * value. create and destroy only forward to onCreate and onDestroy.
 */
package app.widget.item;

import android.animation.Animator;
import android.app.KeyguardManager;
import android.content.Context;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.resources.mode.DisplayMode;

import java.util.ArrayList;

public abstract class WidgetItem {
	public Context context = null;
	public FaceWidget widget = null;
	public boolean locked = false;
	public boolean hiding = false;
	public boolean visible = true;
	public boolean active = false;
	public DisplayMode mode = null;

	public WidgetItem(Context context, String tag, DisplayMode mode) {
		this.context = context;
		this.mode = mode;
		widget = new FaceWidget();
		// KeyguardManager is asked only in NORMAL mode; other modes start unlocked.
		locked = (mode == DisplayMode.NORMAL) ? ((KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE)).isDeviceLocked() : false;
	}

	/**
	 * Stores no flag and only forwards to onDimmed.
	 */
	public void setDimmed(boolean value) {
		onDimmed(value);
	}

	public final void setHiding(boolean value, boolean animate, ArrayList<Animator> animators) {
		hiding = value;
		onAnimateHide(value, animate, animators);
	}

	public final void setLocked(boolean value) {
		locked = value;
		onLockedChanged(value);
	}

	public final void setVisible(boolean value) {
		visible = value;
		onVisibleChanged(value);
	}

	public final void setActive(boolean value) {
		active = value;
		onActiveChanged(value);
	}

	public final void create() {
		onCreate();
	}

	public final void destroy() {
		onDestroy();
	}

	public final FaceWidget getWidget() {
		return widget;
	}

	public final boolean isLocked() {
		return locked;
	}

	public final boolean isHiding() {
		return hiding;
	}

	public final boolean isVisible() {
		return visible;
	}

	public final boolean isActive() {
		return active;
	}

	public boolean isShown() {
		return active && !hiding && !visible;
	}

	public void onStart() {
	}

	public void onDimmed(boolean value) {
	}

	public void onVisibleChanged(boolean value) {
	}

	public void onActiveChanged(boolean value) {
	}

	public void onAnimateHide(boolean hide, boolean animate, ArrayList<Animator> animators) {
	}

	public abstract void onCreate();

	public void onDestroy() {
	}

	public void onLockedChanged(boolean value) {
	}

	public void refresh() {
	}
}
