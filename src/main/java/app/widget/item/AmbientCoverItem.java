/*
 * Full-size solid-color layer whose alpha follows the hiding state: opaque while hiding,
 * transparent otherwise. A hide change either snaps at once through refresh or, when animation is
 * requested and a list is given, adds a 500 ms linear alpha animator to the caller's list.
 * Becoming inactive also snaps the alpha to match.
 */
package app.widget.item;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.LinearInterpolator;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import app.resources.mode.DisplayMode;

import java.util.ArrayList;

public class AmbientCoverItem extends WidgetItem {
	public int width = 0;
	public int height = 0;
	public int color = 0;
	public FaceWidget coverWidget = null;

	public AmbientCoverItem(Context context, DisplayMode mode, int width, int height, int color) {
		super(context, "AmbientCover", mode);
		this.width = width;
		this.height = height;
		this.color = color;
	}

	@Override
	public void onActiveChanged(boolean isActive) {
		if (!isActive) {
			refresh();
		}
	}

	@Override
	public void onAnimateHide(boolean hide, boolean animate, ArrayList<Animator> animators) {
		if (!animate || animators == null) {
			refresh();
			return;
		}
		// Reads isHiding rather than hide; WidgetItem.setHiding stores the flag before calling
		// here, so both agree.
		float value = isHiding() ? 1.0F : 0.0F;
		ObjectAnimator animator = ObjectAnimator.ofFloat(coverWidget, "alpha", new float[]{value});
		animator.setInterpolator(new LinearInterpolator());
		animator.setDuration(500L);
		animators.add(animator);
	}

	@Override
	public void refresh() {
		super.refresh();
		// coverWidget exists only after onCreate, so refresh before create would fail on null.
		coverWidget.setAlpha(isHiding() ? 1.0F : 0.0F);
	}

	@Override
	public void onCreate() {
		coverWidget = new FillColorWidget();
		coverWidget.setPosition(0, 0);
		coverWidget.setSize(width, height);
		coverWidget.setColor(color);
		// Starts transparent whatever the hiding flag is, until the next refresh or hide change.
		coverWidget.setAlpha(0.0F);
		getWidget().add(coverWidget);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
