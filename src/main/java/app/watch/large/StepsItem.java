/*
 * Presents the step count in a normal slot as an icon followed by the number, with the SHOW_STEPS
 * tap type. init must run before attach or setAmbient: it binds the health model, subscribes to
 * step changes, starts the preview source and picks a starting count. Live counts apply only in
 * NORMAL mode outside ambient, otherwise preview counts. detach undoes the binding, the listener
 * and the preview start made by init.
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

public class StepsItem implements ComplicationPresenter, DataListener {
	public Context context;
	public DisplayMode displayMode;

	public ComplicationView host = null;
	public ComplicationImage icon = null;
	public int steps = 0;
	public ModelHealth health = null;
	public PreviewHealth previewHealth = null;
	/**
	 * Starts true, so init reads preview counts until setAmbient(false) is called.
	 */
	public boolean ambientMode = true;

	public StepsItem(Context context, DisplayMode displayMode) {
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
		if (displayMode == DisplayMode.NORMAL && !ambientMode)
			steps = (int) health.getSteps();
		else
			steps = (int) previewHealth.getSteps();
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
		host.setComplicationType(ComplicationType.SHOW_STEPS);
		showValue(steps);
		// Sets the icon-only highlight once, here; LargeComplicationSlotItem draws it instead of
		// the count while ambient, and setAmbient only refreshes the count.
		showIcon();
	}

	@Override
	public void setAmbient(boolean ambient) {
		ambientMode = ambient;
		if (displayMode == DisplayMode.NORMAL && !ambient) {
			steps = (int) health.getSteps();
		} else {
			steps = (int) previewHealth.getSteps();
		}
		showValue(steps);
	}

	@Override
	public void onDataChanged(ChangeSet changeSet, DataValue values)
	{
		if (host == null) {
			return;
		}
		// Live step events are dropped while the preview source is in use, and an equal count
		// skips the redraw.
		if (displayMode != DisplayMode.NORMAL || ambientMode) {
			return;
		}
		if (changeSet.contains(DataKey.HEALTH_STEPS_VALUE)) {
			int steps_data_value = values.getInt();
			if (steps != steps_data_value) {
				steps = steps_data_value;
				showValue(steps);
			}
		}
    }

	/**
	 * The icon is built once and cached; it needs host, which attach sets.
	 */
	public final void loadIcon() {
		if (icon == null) {
			ImageLoader loader = new ImageLoader(context);
			// 54/64 gives a third size of 54 in LargeComplicationSlotItem.toImage.
			float scaleY = 54f / 64f;
			icon = host.toImage(loader.load("Normal/u06_step_icon.png"), scaleY);
		}
	}

	public final void showIcon() {
		loadIcon();
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addImage(icon);
		ComplicationText text = builder.build();
		host.showItem(text);
	}

	public final void showValue(int steps) {
		loadIcon();
		String value;
		// Zero shows "0" and only negative counts show "--", whereas the heart rate item shows
		// "--" for 0.
		if (steps >= 0)
			value = Integer.toString(steps);
		else
			value = "--";
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addImage(icon);
		builder.addText(value);
		ComplicationText text = builder.build();
		host.setItem(text);
		// Uses health, which init sets and detach clears to null.
		host.setContentDescription(health.getStepsDescription(true, false));
	}
}
