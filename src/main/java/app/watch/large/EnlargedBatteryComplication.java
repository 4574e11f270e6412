/*
 * Same battery flow as BatteryComplication, with larger icons. init binds the battery model,
 * listens for percent changes, starts the preview battery source and picks the starting level;
 * attach then draws it. Unlike BatteryComplication, attach leaves the view's complication type as
 * it is, and no content description is set.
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

public class EnlargedBatteryComplication implements ComplicationPresenter, DataListener {
    public BatteryModel battery = null;
    public Context context = null;
    public ComplicationView view = null;
    public ComplicationImage batteryIcon = null;
    public ComplicationImage percentIcon = null;
    public PreviewBattery previewBattery = null;
    /**
     * Stays -1 until init runs; an attach before init would draw -1.
     */
    public int level = -1;
    /**
     * Starts true, so init reads the preview level unless setAmbient(false) ran first.
     */
    public boolean ambient = true;
    public DisplayMode mode = null;

    public EnlargedBatteryComplication(Context context, DisplayMode mode) {
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void detach() {
        // After detach, battery and previewBattery are null, so setAmbient must not run until init
        // is called again.
        ComplicationUtils.unbindModel(battery, mode);
        battery.removeListener(DataKey.BATTERY_PERCENT, this);
        battery = null;
        previewBattery.stop();
        previewBattery = null;
    }

    @Override
    public void attach(ComplicationView complicationView) {
        this.view = complicationView;
        updateView(level);
    }

    @Override
    public void init() {
        battery = (BatteryModel) ModelRegistry.getInstance().getModel(ModelType.BATTERY);
        ComplicationUtils.bindModel(battery, mode);
        battery.addListener(DataKey.BATTERY_PERCENT, this);
        previewBattery = (PreviewBattery) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_BATTERY);
        previewBattery.start();
        // The live level is used only in NORMAL mode with ambient off; any other mode, or ambient,
        // uses the preview level.
        if (mode == DisplayMode.NORMAL && !ambient) {
            level = battery.getLevel();
        } else {
            level = previewBattery.getLevel();
        }
    }

    @Override
    public void setAmbient(boolean isAmbient) {
        ambient = isAmbient;
        if (mode == DisplayMode.NORMAL && !ambient) {
            level = battery.getLevel();
        } else {
            level = previewBattery.getLevel();
        }
        updateView(level);
    }

    @Override
    public void onDataChanged(ChangeSet changes, DataValue values) {
        if (view == null) {
            return;
        }
        // Empty branch: live percent events are dropped while preview data is in use.
        if (mode != DisplayMode.NORMAL || ambient) {
        } else if (changes.contains(DataKey.BATTERY_PERCENT)) {
            int percent = values.getInt();
            // Only a different percent redraws: with level 80, an event of 80 is ignored and an
            // event of 79 redraws.
            if (percent != level) {
                level = percent;
                updateView(level);
            }
        }
    }

    public final void loadIcons() {
        // Icons load once and need view, so this only works after attach. With
        // LargeComplicationItem as the view, the fraction 0.75 gives both icons a height of 102
        // pixels from its 136-pixel line.
        if (batteryIcon == null || percentIcon == null) {
            ImageLoader imageLoader = new ImageLoader(context);
            batteryIcon = view.toImage(imageLoader.load("enlarged/u06_battery_enlarged_icon.png"), 0.75f);
            percentIcon = view.toImage(imageLoader.load("enlarged/u06_battery_enlarged_percent.png"), 0.75f);
        }
    }

    public final void updateView(int percent) {
        loadIcons();
        ComplicationTextBuilder complicationTextBuilder = new ComplicationTextBuilder();
        complicationTextBuilder.addImage(batteryIcon);
        complicationTextBuilder.addText(Integer.toString(percent));
        complicationTextBuilder.addImage(percentIcon);
        view.setItem(complicationTextBuilder.build());
    }
}
