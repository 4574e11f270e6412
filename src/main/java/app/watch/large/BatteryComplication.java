/*
 * Shows the battery percent as an icon, the number and a percent icon in a complication view. init
 * binds the battery model, listens for percent changes, starts the preview battery source and
 * picks the starting level. attach then tags the view as SHOW_BATTERY and draws. init must run
 * first, because updateView reads the battery model's description. Live readings are used only in
 * NORMAL mode outside ambient; otherwise the preview source supplies the level and live percent
 * events are ignored.
 */
package app.watch.large;

import android.content.Context;

import app.resources.data.ChangeSet;
import app.resources.data.DataKey;
import app.resources.data.DataValue;
import app.resources.data.DataListener;
import app.resources.data.ComplicationUtils;
import app.resources.data.BatteryModel;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.PreviewBattery;
import app.resources.mode.DisplayMode;
import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationText.ComplicationTextBuilder;
import app.resources.util.ImageLoader;

public class BatteryComplication implements ComplicationPresenter, DataListener {
    public BatteryModel battery = null;
    public Context context = null;
    public ComplicationView view = null;
    public ComplicationImage batteryIcon = null;
    public ComplicationImage percentIcon = null;
    public PreviewBattery previewBattery = null;
    /**
     * Stays -1 until init reads a level from the live or preview source.
     */
    public int level = -1;
    /**
     * Starts true, so init reads the preview level unless setAmbient(false) ran before it.
     */
    public boolean ambient = true;
    public DisplayMode mode = null;

    public BatteryComplication(Context context, DisplayMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void detach() {
        // After detach, battery and previewBattery are null, so setAmbient or updateView must not
        // run until init is called again.
        ComplicationUtils.unbindModel(battery, mode);
        battery.removeListener(DataKey.BATTERY_PERCENT, this);
        battery = null;
        previewBattery.stop();
        previewBattery = null;
    }

    @Override
    public void attach(ComplicationView complicationView) {
        this.view = complicationView;
        this.view.setComplicationType(ComplicationType.SHOW_BATTERY);
        updateView(level);
    }

    @Override
    public void init() {
        battery = (BatteryModel) ModelRegistry.getInstance().getModel(ModelType.BATTERY);
        ComplicationUtils.bindModel(battery, mode);
        battery.addListener(DataKey.BATTERY_PERCENT, this);
        previewBattery = (PreviewBattery) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_BATTERY);
        previewBattery.start();
        // live data only in normal mode outside ambient, preview data otherwise
        if (mode == DisplayMode.NORMAL && !ambient) {
            level = battery.getLevel();
        } else {
            level = previewBattery.getLevel();
        }
    }

    @Override
    public void setAmbient(boolean isAmbient) {
        ambient = isAmbient;
        // Same source choice as init: the live battery only for NORMAL mode with ambient off, the
        // preview level in every other case.
        if (mode == DisplayMode.NORMAL && !ambient) {
            level = battery.getLevel();
        } else {
            level = previewBattery.getLevel();
        }
        updateView(level);
    }

    @Override
    public void onDataChanged(ChangeSet changes, DataValue values) {
        if (this.view == null) {
            return;
        }
        // Empty branch: while preview data is in use, live percent events are dropped so they
        // cannot overwrite the preview level.
        if (mode != DisplayMode.NORMAL || ambient) {
        } else if (changes.contains(DataKey.BATTERY_PERCENT)) {
            int percent = values.getInt();
            // Redraws only on a real change: with level 57, an event of 57 does nothing and an
            // event of 58 redraws.
            if (percent != level) {
                level = percent;
                updateView(level);
            }
        }
    }

    public final void loadIcons() {
        // Icons load once, on the first draw, and need view, so this only works after attach. With
        // LargeComplicationItem as the view, the fractions 0.84375 and 0.875 give icon heights of
        // 114 and 119 pixels from its 136-pixel line.
        if (batteryIcon == null || percentIcon == null) {
            ImageLoader imageLoader = new ImageLoader(context);
            batteryIcon = view.toImage(imageLoader.load("Normal/u06_battery_icon.png"), 0.84375f);
            percentIcon = view.toImage(imageLoader.load("Normal/u06_battery_percen.png"), 0.875f);
        }
    }

    public final void updateView(int percent) {
        loadIcons();
        ComplicationTextBuilder complicationTextBuilder = new ComplicationTextBuilder();
        complicationTextBuilder.addImage(batteryIcon);
        complicationTextBuilder.addText(Integer.toString(percent));
        complicationTextBuilder.addImage(percentIcon);
        view.setItem(complicationTextBuilder.build());
        view.setContentDescription(battery.getDescription());
    }
}
