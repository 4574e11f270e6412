/*
 * Presents the step count in an enlarged slot as an icon and the number, with the icon image
 * switching at 10000 steps. init binds the health model, subscribes to step changes, starts the
 * preview source and picks a starting count; attach then stores the host and draws. Live counts
 * are used only in NORMAL mode outside ambient, otherwise preview counts. Unlike StepsItem, it
 * sets no complication type, highlight item or content description.
 */
package app.watch.large;

import android.content.Context;

import com.samsung.android.watch.watchface.data.ModelHealth;

import app.resources.mode.DisplayMode;
import app.resources.data.ChangeSet;
import app.resources.data.ComplicationUtils;
import app.resources.data.DataKey;
import app.resources.data.DataListener;
import app.resources.data.DataValue;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.PreviewHealth;
import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationText;
import app.resources.util.ImageLoader;

public class StepsEnlargedItem implements ComplicationPresenter, DataListener {
	public Context context;
	public DisplayMode displayMode;

	public ComplicationView host = null;
	public ComplicationImage icon = null;
	/**
	 * Count at which the current icon was loaded, compared against 10000 to decide whether the
	 * icon must be reloaded.
	 */
	public int stepCount = 0;
	public int currentSteps = 0;
	public ModelHealth health = null;
	public PreviewHealth previewHealth = null;
	/**
	 * Starts true, so init reads preview counts until setAmbient(false) is called.
	 */
	public boolean ambientMode = true;

	public StepsEnlargedItem(Context context, DisplayMode displayMode) {
		this.context = context;
		this.displayMode = displayMode;
	}

	@Override
	public void init() {
		health = (ModelHealth) ModelRegistry.getInstance().getModel(ModelType.HEALTH);
		ComplicationUtils.bindModel(health, displayMode);
		health.addListener(DataKey.HEALTH_STEPS_VALUE, this);
		previewHealth = (PreviewHealth) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_HEALTH);
		previewHealth.start();
		if (displayMode == DisplayMode.NORMAL && !ambientMode) {
			currentSteps = (int) health.getSteps();
		} else {
			currentSteps = (int) previewHealth.getSteps();
		}
	}

	@Override
	public void detach() {
		ComplicationUtils.unbindModel(health, displayMode);
		health.removeListener(DataKey.HEALTH_STEPS_VALUE, this);
		health = null;
		previewHealth.stop();
		previewHealth = null;
	}

	@Override
	public void attach(ComplicationView host) {
		this.host = host;
		updateView(currentSteps);
	}

	@Override
	public void setAmbient(boolean ambient) {
		ambientMode = ambient;
		if (displayMode == DisplayMode.NORMAL && !ambient) {
			currentSteps = (int) health.getSteps();
		} else {
			currentSteps = (int) previewHealth.getSteps();
		}
		updateView(currentSteps);
	}

	@Override
	public void onDataChanged(ChangeSet changeSet, DataValue values)
	{
		if (host == null) {
			return;
		}
		// Live step events are ignored while the preview source feeds the view.
		if (displayMode != DisplayMode.NORMAL || ambientMode) {
			return;
		}
		if (changeSet.contains(DataKey.HEALTH_STEPS_VALUE)) {
			int steps_data_value = values.getInt();
			if (currentSteps != steps_data_value) {
				currentSteps = steps_data_value;
				updateView(currentSteps);
			}
		}
    }

	public final void updateIcon(int steps) {
		// the icon is reloaded when the count crosses 10000 steps
		if (icon != null) {
			// Crossing 10000 in either direction drops the cached icon: 9990 followed by 10005
			// reloads icon_02, while 10005 followed by 10010 keeps it.
			if (stepCount < 10000 && steps >= 10000)
				icon = null;
			else if (stepCount >= 10000 && steps < 10000)
				icon = null;
		}
		if (icon == null) {
			stepCount = steps;
			ImageLoader loader = new ImageLoader(context);
			String resource = steps < 10000 ? "enlarged/u06_step_enlarged_icon_01.png" : "enlarged/u06_step_enlarged_icon_02.png";
			// 48/64 gives a third size of 48 in LargeComplicationSlotItem.toImage.
			float scaleY = 48f / 64f;
			icon = host.toImage(loader.load(resource), scaleY);
		}
	}

	public final void updateView(int steps) {
		updateIcon(steps);
		String value;
		// Zero shows "0"; only negative counts show "--".
		if (steps >= 0) {
			value = Integer.toString(steps);
		}
		else {
			value = "--";
		}
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addImage(icon);
		builder.addText(value);
		ComplicationText text = builder.build();
		host.setItem(text);
	}
}
