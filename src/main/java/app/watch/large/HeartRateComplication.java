/*
 * Shows the heart rate with an icon in a complication view. It reads the health model live in
 * NORMAL mode outside ambient, and the preview health source otherwise. init binds the models and
 * listens for heart rate values; attach draws; setAmbient switches the source and redraws.
 * Incoming rate events are applied only while live data is in use. No complication type or content
 * description is set on the view.
 */
package app.watch.large;

import android.content.Context;

import com.samsung.android.watch.watchface.data.ModelHealth;

import app.resources.data.ChangeSet;
import app.resources.data.DataKey;
import app.resources.data.DataValue;
import app.resources.data.DataListener;
import app.resources.data.ComplicationUtils;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.PreviewHealth;
import app.resources.mode.DisplayMode;
import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationText.ComplicationTextBuilder;
import app.resources.util.ImageLoader;

public class HeartRateComplication implements ComplicationPresenter, DataListener {
    public ComplicationView view = null;
    public Context context = null;
    public ComplicationImage icon = null;
    /**
     * Stays 0 until init; any value of 0 or below renders as --.
     */
    public int heartRate = 0;
    public ModelHealth healthModel = null;
    public DisplayMode mode = null;
    public PreviewHealth previewHealth = null;
    public boolean ambient = true;

    public HeartRateComplication(Context context, DisplayMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void detach() {
        // After detach, healthModel and previewHealth are null, so setAmbient must not run until
        // init is called again.
        ComplicationUtils.unbindModel(healthModel, mode);
        healthModel.removeListener(DataKey.HEALTH_HEART_RATE_VALUE, this);
        healthModel = null;
        previewHealth.stop();
        previewHealth = null;
    }

    @Override
    public void attach(ComplicationView complicationView) {
        this.view = complicationView;
        updateView(heartRate);
    }

    @Override
    public void init() {
        healthModel = (ModelHealth) ModelRegistry.getInstance().getModel(ModelType.HEALTH);
        ComplicationUtils.bindModel(healthModel, mode);
        healthModel.addListener(DataKey.HEALTH_HEART_RATE_VALUE, this);
        previewHealth = (PreviewHealth) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_HEALTH);
        previewHealth.start();
        if (mode == DisplayMode.NORMAL && !ambient) {
            // Any fractional part is dropped by the cast, so 72.9 shows as 72.
            heartRate = (int) healthModel.getHeartRate();
        } else {
            heartRate = (int) previewHealth.getHeartRate();
        }
    }

    @Override
    public void setAmbient(boolean isAmbient) {
        ambient = isAmbient;
        if (mode == DisplayMode.NORMAL && !ambient) {
            heartRate = (int) healthModel.getHeartRate();
        } else {
            heartRate = (int) previewHealth.getHeartRate();
        }
        updateView(heartRate);
    }

    @Override
    public void onDataChanged(ChangeSet changes, DataValue values) {
        if (view == null) {
            return;
        }
        // Empty branch: live heart rate events are dropped while preview data is in use.
        if (mode != DisplayMode.NORMAL || ambient) {
        } else if (changes.contains(DataKey.HEALTH_HEART_RATE_VALUE)) {
            int rate = values.getInt();
            // Redraws only when the rate differs, so repeated equal readings cost nothing.
            if (heartRate != rate) {
                heartRate = rate;
                updateView(heartRate);
            }
        }
    }

    public final void loadIcon() {
        // Loaded once and needs view, so this only works after attach. With LargeComplicationItem
        // as the view, the fraction 0.75 gives a 102-pixel icon height.
        if (icon == null) {
            icon = view.toImage(new ImageLoader(context).load("enlarged/u06_hr_enlarged_icon.png"), 0.75f);
        }
    }

    public final void updateView(int rate) {
        String value;
        loadIcon();
        ComplicationTextBuilder complicationTextBuilder = new ComplicationTextBuilder();
        // no valid reading yet
        if (rate > 0) {
            value = Integer.toString(rate);
        } else {
            value = "--";
        }
        complicationTextBuilder.addImage(icon);
        complicationTextBuilder.addText(value);
        view.setItem(complicationTextBuilder.build());
    }
}
