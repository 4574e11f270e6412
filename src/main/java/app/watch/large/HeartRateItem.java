/*
 * Presents the heart rate in a complication slot as an icon followed by the number. init must run
 * first: it binds the health model, subscribes to heart-rate changes, starts the preview source
 * and picks a starting value. attach then stores the host, sets its SHOW_HR type and draws. Live
 * readings are used only in NORMAL mode outside ambient, otherwise preview readings, and
 * setAmbient switches between them. detach undoes the binding, the listener and the preview start
 * made by init.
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

public class HeartRateItem implements ComplicationPresenter, DataListener {
	public Context context;
	public DisplayMode displayMode;

	public ComplicationView host = null;
	public ComplicationImage icon = null;
	public int heartRate = 0;
	public ModelHealth health = null;
	public PreviewHealth previewHealth = null;
	/**
	 * Starts true, so init reads the preview source until setAmbient(false) is called.
	 */
	public boolean ambientMode = true;

	public HeartRateItem(Context context, DisplayMode displayMode) {
		this.context = context;
		this.displayMode = displayMode;
	}

	@Override
	public void init() {
		health = (ModelHealth) ModelRegistry.getInstance().getModel(ModelType.HEALTH);
		ComplicationUtils.bindModel(health, displayMode);
		health.addListener(DataKey.HEALTH_HEART_RATE_VALUE, this);
		previewHealth = (PreviewHealth) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_HEALTH);
		previewHealth.start();
		if (displayMode == DisplayMode.NORMAL && !ambientMode)
			heartRate = (int) health.getHeartRate();
		else
			heartRate = (int) previewHealth.getHeartRate();
	}

	@Override
	public void detach() {
		ComplicationUtils.unbindModel(health, displayMode);
		health.removeListener(DataKey.HEALTH_HEART_RATE_VALUE, this);
		health = null;
		previewHealth.stop();
		previewHealth = null;
	}

	@Override
	public void attach(ComplicationView host) {
		this.host = host;
		host.setComplicationType(ComplicationType.SHOW_HR);
		showValue(heartRate);
	}

	@Override
	public void setAmbient(boolean ambient) {
		ambientMode = ambient;
		if (displayMode == DisplayMode.NORMAL && !ambient) {
			heartRate = (int) health.getHeartRate();
		} else {
			heartRate = (int) previewHealth.getHeartRate();
		}
		showValue(heartRate);
		// Besides the value, passes an icon-only item through showItem; LargeComplicationSlotItem
		// draws that item instead of the value while ambient.
		showIcon();
	}

	@Override
	public void onDataChanged(ChangeSet changeSet, DataValue values)
	{
		if (host == null) {
			return;
		}
		// Live updates are dropped while the preview source is in use, so they cannot overwrite
		// the preview value.
		if (displayMode != DisplayMode.NORMAL || ambientMode) {
			return;
		}
		if (changeSet.contains(DataKey.HEALTH_HEART_RATE_VALUE)) {
			int heart_rate_data_value = values.getInt();
			if (heartRate != heart_rate_data_value) {
				heartRate = heart_rate_data_value;
				showValue(heartRate);
			}
		}
    }

	/**
	 * Builds the icon once and caches it; it needs host, which attach sets. If toImage returns
	 * null, the load is tried again on the next call.
	 */
	public final void loadIcon() {
		if (icon == null) {
			ImageLoader loader = new ImageLoader(context);
			// 54/64 = 0.84375, which LargeComplicationSlotItem.toImage turns into a third size of
			// (int)(0.84375 × 64) = 54.
			float scaleY = 54f / 64f;
			icon = host.toImage(loader.load("Normal/u06_hr_icon.png"), scaleY);
		}
	}

	public final void showIcon() {
		loadIcon();
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addImage(icon);
		ComplicationText text = builder.build();
		host.showItem(text);
	}

	public final void showValue(int hr) {
		loadIcon();
		String value;
		// Zero or negative readings show "--", e.g. 0 before any reading, while 72 shows "72".
		if (hr > 0) {
			value = Integer.toString(hr);
		} else {
			value = "--";
		}
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addImage(icon);
		builder.addText(value);
		ComplicationText text = builder.build();
		host.setItem(text);
		// Uses health, which init sets and detach clears to null.
		host.setContentDescription(health.getHeartRateDescription(true));
	}

}
