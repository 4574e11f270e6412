/*
 * Builds and runs a 360-pixel-square watch face made of a large time readout, two complication
 * slots and an optional full-face detail panel. createScene loads settings, creates the items and
 * their presenters, and registers the complication list and two tap regions; onDestroy tears these
 * down. The time item and slot items report user choices back through onTypeChanged, which
 * replaces whatever panel is open, while settings changes arrive through applySetting, which
 * recolors the palette or swaps a slot's presenter. One ColorPalette carries the selected color
 * and ambient flag to the time item, slot items, panels and offload layout.
 */
package app.watch.large;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.util.Log;
import android.util.Size;

import app.resources.analytics.Analytics;
import app.complication.BaseComplication;
import app.complication.ComplicationData;
import app.resources.complication.ComplicationIntent;
import app.complication.ComplicationTypes;
import app.complication.HealthTypes;
import app.resources.mode.DisplayMode;
import app.layout.BaseLayout.LayoutConfig;
import app.resources.data.ModelRegistry;
import app.resources.UpdateListener;
import app.resources.WatchFaceBase;
import app.resources.settings.WatchSettings;
import app.resources.util.ColorUtil;
import app.widget.item.AmbientCoverItem;
import app.widget.item.WidgetItem;

import com.samsung.android.watch.watchface.large.R;
import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class LargeWatchFace extends WatchFaceBase implements WatchSettings.SettingsListener, ComplicationListener, LayoutConfig {
    /**
     * Static init order matters: width and height are set by field initializers, which run before
     * the static block, so size there is built from 360 and is 360 by 360.
     */
    public static Size size;
    public static int topTapId;
    public static int width = 360;
    public static int height = width;
    /**
     * Ids of the two tap regions; the tap callback in createScene compares each received slot id
     * against them.
     */
    public static int bottomTapId = 102;
    public WatchSettings settings;
    /**
     * Shared by the time item, slot items, panels and offload layout, so all of them see the same
     * color and ambient state.
     */
    public final ColorPalette colorState = new ColorPalette();
    public LargeOffloadLayout renderer = null;
    public LargeTimeItem timeItem = null;
    public LargeComplicationSlotItem topItem = null;
    public LargeComplicationSlotItem bottomItem = null;
    /**
     * Zero-size marker added to the root after the slot items and before the ambient cover;
     * onTypeChanged places each new panel relative to it.
     */
    public FaceWidget anchor = null;
    /**
     * At most one panel is open; clearPanel removes it before another is made, and
     * panelComplication is set only for panels that show complication data.
     */
    public WidgetItem panel = null;
    public ComplicationView topSlot = null;
    public ComplicationView bottomSlot = null;
    public ComplicationPresenter topComplication = null;
    public ComplicationPresenter bottomComplication = null;
    public ComplicationPresenter panelComplication = null;
    /**
     * Collects the current values of slots that have a type, tagged 0 for top and 1 for bottom; a
     * slot without a type is left out, so the list may hold zero, one or two entries.
     */
    public final BaseComplication.ContentListener contentListener = new BaseComplication.ContentListener() {
        @Override
        public void onContentChanged() {
            Log.i("LargeWatchface", "content updated");
            ArrayList items = new ArrayList<>();
            if (LargeWatchFace.this.topItem.getComplicationType() != null) {
                items.add(new Pair<>(0, LargeWatchFace.this.topItem.getValue()));
            }
            if (LargeWatchFace.this.bottomItem.getComplicationType() != null) {
                items.add(new Pair<>(1, LargeWatchFace.this.bottomItem.getValue()));
            }
            LargeWatchFace.this.applyContent(items);
        }
    };

    static {
        topTapId = 101;
        size = new Size(width, width);
    }

    public LargeWatchFace(Context context, DisplayMode mode, UpdateListener host) {
        super(context, size, mode, host);
    }

    @Override
    public void onAmbientModeChanged(boolean ambientMode) {
        // Entering ambient closes any open panel via HIDE; leaving ambient asks the offload layout
        // to refresh.
        super.onAmbientModeChanged(ambientMode);
        Log.d("LargeWatchface", "onAmbientModeChanged");
        this.colorState.getAmbientFlag().g(ambientMode);
        if (ambientMode) {
            if (this.panel != null) {
                onTypeChanged(ComplicationType.HIDE);
            }
        } else {
            this.renderer.refresh();
        }
    }

    @Override
    public void createScene() {
        // The analytics event is logged only for the normal display mode.
        if (this.mode == DisplayMode.NORMAL) {
            Analytics.logEvent("WF000");
        }
        try {
            // With a root, the settings are built from it without auto-save or a listener;
            // otherwise they are backed by the two named XML files, saved automatically and report
            // changes to this face. A failure while building or loading is printed and scene
            // building carries on.
            if (this.root != null) {
                this.settings = new WatchSettings(this.context, "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml", this.root);
            } else {
                this.settings = new WatchSettings(this.context, "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml", "com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml");
                this.settings.setAutoSave(true);
                this.settings.addListener(this);
            }
            this.settings.load();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Color is applied right after loading so the palette holds the saved color before any
        // item is created.
        applyColor();
        Log.i("LargeWatchface", "color:" + Color.valueOf(this.colorState.getCurrentColor().value).toString());
        // The black full-size fill is added to the root before any item.
        FillColorWidget background = new FillColorWidget();
        background.setGeometry(0, 0, width, height);
        background.setColor(Color.BLACK);
        getRoot().add(background);
        this.timeItem = new LargeTimeItem(this.context, this.mode, this.colorState, this);
        this.timeItem.create();
        addWidget(this.timeItem);
        this.topItem = new LargeComplicationSlotItem(this.context, this.mode, this.colorState, this, LargeComplicationSlotItem.Position.TOP);
        this.topItem.create();
        addWidget(this.topItem);
        // topSlot and bottomSlot are the same objects as topItem and bottomItem, held as the
        // ComplicationView type that presenters attach to.
        this.topSlot = this.topItem;
        this.bottomItem = new LargeComplicationSlotItem(this.context, this.mode, this.colorState, this, LargeComplicationSlotItem.Position.BOTTOM);
        this.bottomItem.create();
        addWidget(this.bottomItem);
        this.bottomSlot = this.bottomItem;
        // Each slot's presenter is chosen from its saved setting by createComplication, then
        // initialized and attached in that order; applySetting repeats these steps when the choice
        // changes.
        String topName = this.settings.getString("complication-top");
        String bottomName = this.settings.getString("complication-bottom");
        Log.i("LargeWatchface", String.format("complication-top[%s] complication-bottom[%s]", topName, bottomName));
        this.topComplication = createComplication(topName);
        this.topComplication.init();
        this.topComplication.attach(this.topItem);
        this.bottomComplication = createComplication(bottomName);
        this.bottomComplication.init();
        this.bottomComplication.attach(this.bottomItem);
        this.anchor = new FaceWidget();
        this.anchor.setPosition(0, 0);
        this.anchor.setSize(0, 0);
        getRoot().add(this.anchor);
        // The ambient cover spans the full face and is added after the anchor.
        WidgetItem ambient = new AmbientCoverItem(this.context, this.mode, width, height, ColorUtil.parseColor("#00000017%"));
        ambient.create();
        addWidget(ambient);
        this.renderer = new LargeOffloadLayout(this.context, this.mode, this, this.colorState);
        this.renderer.start();
        // Lists the four selectable complications: battery, calendar, steps and heart rate. Their
        // first fields match the substrings createComplication tests for, so calendar leads to
        // DateComplication and hr to HeartRateItem.
        ComplicationData[] complications = {new ComplicationData("battery", ComplicationTypes.getType(ComplicationTypes.ComplicationKind.BATTERY), ComplicationTypes.getId(ComplicationTypes.ComplicationKind.BATTERY), R.string.compl_name_battery, R.string.app_name_battery, Icon.createWithResource(this.context, R.drawable.setting_list_ic_battery), Icon.createWithResource(this.context, R.drawable.ic_battery), null, this.context.getPackageName()), new ComplicationData("calendar", ComplicationTypes.getType(ComplicationTypes.ComplicationKind.CALENDAR), ComplicationTypes.getId(ComplicationTypes.ComplicationKind.CALENDAR), R.string.compl_name_calendar, R.string.compl_name_calendar, Icon.createWithResource(this.context, R.drawable.setting_list_ic_calendar), Icon.createWithResource(this.context, R.mipmap.calendar_launcher_icon), null, this.context.getPackageName()), new ComplicationData("steps", HealthTypes.getType(HealthTypes.HealthKind.STEPS), HealthTypes.getId(HealthTypes.HealthKind.STEPS), R.string.compl_name_steps, R.string.app_name_samsung_health, Icon.createWithResource(this.context, R.drawable.setting_list_ic_steps), Icon.createWithResource(this.context, R.mipmap.samsung_health_launcher_icon), null, this.context.getPackageName()), new ComplicationData("hr", HealthTypes.getType(HealthTypes.HealthKind.HEART_RATE), HealthTypes.getId(HealthTypes.HealthKind.HEART_RATE), R.string.compl_name_heart_rate, R.string.app_name_samsung_health, Icon.createWithResource(this.context, R.drawable.setting_list_ic_heart_rate), Icon.createWithResource(this.context, R.mipmap.samsung_health_launcher_icon), null, this.context.getPackageName())};
        Intent complicationIntent = new Intent();
        ComplicationIntent.putComplications(complicationIntent, complications);
        // The same extras, including the entry for choosing no complication, are attached to both
        // tap regions below.
        ComplicationIntent.putNoneName(complicationIntent, R.string.compl_name_none, this.context.getPackageName());
        ComplicationIntent.putNoneIcon(complicationIntent, Icon.createWithResource(this.context, R.drawable.ic_none));
        Bundle extra = complicationIntent.getExtras();
        // Both region definitions share one horizontal span of their RectF, 0.194 to 0.806, and
        // differ only vertically: top runs from 0.1 to 0.289 and bottom from 0.706 to 0.894.
        c.a0.g.d_2.a b1 = c.a0.g.d_2.b(topTapId, new DrawableLayer(), Collections.singletonList(c.a0.d.i.c_2.EMPTY), new c.a0.d.c_2(-1), new c.a0.d.a(new RectF(0.194f, 0.1f, 0.806f, 0.289f)));
        b1.c(c.a0.d.i.c_2.EMPTY);
        b1.b(extra);
        c.a0.g.d_2 topDefinition = b1.a();
        c.a0.g.d_2.a b2 = c.a0.g.d_2.b(bottomTapId, new DrawableLayer(), Collections.singletonList(c.a0.d.i.c_2.EMPTY), new c.a0.d.c_2(-1), new c.a0.d.a(new RectF(0.194f, 0.706f, 0.806f, 0.894f)));
        b2.c(c.a0.d.i.c_2.EMPTY);
        b2.b(extra);
        c.a0.g.d_2 bottomDefinition = b2.a();
        // Both definitions go in together with the layout; taps come back through the callback set
        // next.
        this.tapView = new c.a0.g.f_2(Arrays.asList(new c.a0.g.d_2[]{topDefinition, bottomDefinition}), getLayout());
        this.tapView.b(new c.a0.g.f_2.c_2() {
            @Override
            public void a(int slotId) {
                // An open panel takes every tap: it gets one fixed tap command at the centre,
                // (180, 180), whichever slot was hit. Without a panel the slot id picks the item
                // to touch, and any other id is ignored.
                long now = System.currentTimeMillis();
                if (LargeWatchFace.this.panel != null) {
                    LargeWatchFace.this.panel.getWidget().onTapCommand(2, LargeWatchFace.width / 2, LargeWatchFace.height / 2, now);
                } else if (slotId == LargeWatchFace.topTapId) {
                    LargeWatchFace.this.topItem.dispatchTouch(now);
                } else if (slotId == LargeWatchFace.bottomTapId) {
                    LargeWatchFace.this.bottomItem.dispatchTouch(now);
                }
            }
        });
        // Registered last; onDestroy calls release for the same mode.
        BaseComplication.register(this.context, this.contentListener, this.mode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // These steps undo createScene; panelComplication exists only while a complication panel
        // is open, hence the null check.
        BaseComplication.release(this.mode);
        this.topComplication.detach();
        this.bottomComplication.detach();
        this.settings.removeListener(this);
        this.settings.setAutoSave(false);
        if (this.panelComplication != null) {
            this.panelComplication.detach();
        }
        this.renderer.stop();
        // Clears the shared model registry, which LargeTimeItem also used to fetch its models.
        ModelRegistry.getInstance().clear();
    }

    @Override
    public void setComplicationsVisible(boolean ambient) {
        super.setComplicationsVisible(ambient);
        // Guarded because both presenters stay null until createScene assigns them.
        if (this.topComplication != null) {
            this.topComplication.setAmbient(ambient);
        }
        if (this.bottomComplication != null) {
            this.bottomComplication.setAmbient(ambient);
        }
    }

    @Override
    public void renderSnapshot() {
        super.renderSnapshot();
        // The face is drawn into the renderer's bitmap with snapshot mode on only for that draw,
        // then the filled bitmap is handed back to the renderer; a null bitmap skips the whole
        // step.
        if (isSnapshotEnabled()) {
            Bitmap snapshotBitmap = this.renderer.snapshot();
            if (snapshotBitmap != null) {
                setSnapshotMode(true);
                Canvas canvas = new Canvas(snapshotBitmap);
                draw(canvas);
                this.renderer.render(snapshotBitmap);
                setSnapshotMode(false);
            }
        }
    }

    @Override
    public void onWindowFocus(boolean hasFocus) {
        super.onWindowFocus(hasFocus);
        // Losing focus closes any open panel, the same way entering ambient mode does.
        if (!hasFocus && this.panel != null) {
            onTypeChanged(ComplicationType.HIDE);
        }
    }

    @Override
    public void onSettingsDone() {
        this.settings.commit();
    }

    @Override
    public void onUpdate() {
        updateAll();
    }

    @Override
    public void onTypeChanged(ComplicationType type) {
        // Clearing first keeps one panel at a time. HIDE, and any type not listed in the switch,
        // leaves panel null after clearPanel, so it only closes the open panel. Hour and minute
        // types open a time detail view with no presenter; the four data types open a
        // LargeComplicationItem paired with a matching enlarged presenter.
        clearPanel();
        LargeComplicationItem complication = null;
        switch (type) {
            case SHOW_HOUR:
                this.panel = new LargeTimeDetailViewItem(this.context, this.mode, LargeTimeDetailViewItem.DetailType.HOUR, this.colorState, this);
                break;
            case SHOW_MINUTE:
                this.panel = new LargeTimeDetailViewItem(this.context, this.mode, LargeTimeDetailViewItem.DetailType.MINUTE, this.colorState, this);
                break;
            case SHOW_DATE:
                complication = new LargeComplicationItem(this.context, this.mode, this.colorState, this);
                this.panel = complication;
                this.panelComplication = new DateComplication(this.mode);
                break;
            case SHOW_BATTERY:
                complication = new LargeComplicationItem(this.context, this.mode, this.colorState, this);
                this.panel = complication;
                this.panelComplication = new EnlargedBatteryComplication(this.context, this.mode);
                break;
            case SHOW_STEPS:
                complication = new LargeComplicationItem(this.context, this.mode, this.colorState, this);
                this.panel = complication;
                this.panelComplication = new StepsEnlargedItem(this.context, this.mode);
                break;
            case SHOW_HR:
                complication = new LargeComplicationItem(this.context, this.mode, this.colorState, this);
                this.panel = complication;
                this.panelComplication = new HeartRateComplication(this.context, this.mode);
                break;
        }
        if (this.panel != null) {
            this.panel.create();
            addWidget(this.panel);
            // Placed relative to the anchor rather than at the end of the root's add order.
            this.panel.getWidget().moveAbove(this.anchor);
        }
        // The presenter is initialized, attached to the new item and given the current ambient
        // state before the item's own type is set to HIDE.
        if (this.panelComplication != null && complication != null) {
            this.panelComplication.init();
            this.panelComplication.attach(complication);
            this.panelComplication.setAmbient(isAmbient());
            complication.setComplicationType(ComplicationType.HIDE);
        }
    }

    @Override
    public void applyAllSettings(List<String> keys) {
        // Re-applies each key with its stored value; for example, keys color and complication-top
        // recolor the palette and rebuild the top presenter.
        for (String next : keys) {
            applySetting(next, this.settings.getString(next));
        }
    }

    @Override
    public void applySetting(String selection, String candidate) {
        // result stays false if setSetting throws; it is only logged, and the branches below run
        // either way.
        boolean result = false;
        try {
            result = this.settings.setSetting(selection, candidate);
        } catch (Exception ex) {
        }
        Log.d("LargeWatchface", "selection:" + selection + " candidate:" + candidate + " result : " + result);
        if (selection.equals("color")) {
            applyColor();
        } else if (selection.equals("complication-top")) {
            this.topComplication.detach();
            this.topComplication = createComplication(candidate);
            this.topComplication.init();
            this.topComplication.attach(this.topSlot);
            this.topComplication.setAmbient(isAmbient());
            reportSelection("complication-top", "WF1001");
        } else if (selection.equals("complication-bottom")) {
            this.bottomComplication.detach();
            this.bottomComplication = createComplication(candidate);
            this.bottomComplication.init();
            this.bottomComplication.attach(this.bottomSlot);
            this.bottomComplication.setAmbient(isAmbient());
            reportSelection("complication-bottom", "WF1000");
        }
    }

    /**
     * The first substring match wins, so order matters: a value containing both battery and steps
     * gives BatteryComplication. Either calendar or date gives DateComplication, and anything
     * unmatched gives EmptyItem. candidate must be non-null, since contains is called on it.
     */
    public final ComplicationPresenter createComplication(String candidate) {
        if (candidate.contains("battery")) {
            return new BatteryComplication(this.context, this.mode);
        }
        if (candidate.contains("date") || candidate.contains("calendar")) {
            return new DateComplication(this.mode);
        }
        if (candidate.contains("steps")) {
            return new StepsItem(this.context, this.mode);
        }
        // hr is tested last, so a value that also contains an earlier keyword never reaches this
        // branch.
        if (candidate.contains("hr")) {
            return new HeartRateItem(this.context, this.mode);
        }
        return new EmptyItem();
    }

    /**
     * Removes the panel widget and detaches its presenter, leaving both fields null so
     * onTypeChanged and onDestroy see no panel.
     */
    public final void clearPanel() {
        if (this.panel != null) {
            removeWidget(this.panel);
            this.panel = null;
        }
        if (this.panelComplication != null) {
            this.panelComplication.detach();
            this.panelComplication = null;
        }
    }

    public final void reportSelection(String key, String event) {
        // Selections are reported only in normal mode.
        if (this.mode == DisplayMode.NORMAL) {
            Analytics.send(event, this.settings.getString(key));
        }
    }

    @Override
    public int getSettingValue(int id) {
        return this.settings.getValueAt(id);
    }

    /**
     * Finds the position of the color key, reads the value stored there and passes that value to
     * the palette's color index; the log shows the same value.
     */
    public final void applyColor() {
        int index = this.settings.indexOf("color");
        int value = this.settings.getValueAt(index);
        Log.i("LargeWatchface", "colorSelected:" + value);
        this.colorState.getColorIndex().g(value);
    }

    @Override
    public WatchSettings getSettings() {
        return this.settings;
    }

    @Override
    public String getStringSetting(String key) {
        return this.settings.getString(key);
    }
}
