/*
 * Draws a large hour:minute readout from digit images and keeps it in step with the time and
 * language models. onCreate fetches the models from ModelRegistry, subscribes to hour, minute,
 * second, 24-hour and country-code changes, builds five image widgets plus two tap areas, and
 * shows either live or preview time; onDestroy reverses each of these steps, so it must come after
 * onCreate. Digit changes reach setDigit through showHour and showMinute, either directly from
 * onDataChanged and the visibility hooks or from the TimeHandler and ClockAnimator callbacks. A
 * double tap on the hour or minute area asks the host to open the matching detail view.
 */
package app.watch.large;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;

import app.animation.ClockAnimator;
import app.animation.TimeHandler;
import app.resources.mode.DisplayMode;
import app.resources.data.ChangeSet;
import app.resources.data.ComplicationUtils;
import app.resources.data.DataKey;
import app.resources.data.DataListener;
import app.resources.data.DataValue;
import app.resources.data.LanguageModel;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.PreviewTime;
import app.resources.data.TimeModel;
import app.resources.util.ImageLoader;
import app.widget.item.WidgetItem;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import java.util.ArrayList;

public class LargeTimeItem extends WidgetItem implements DataListener, c.a0.g.p<Integer>, TimeHandler.TimeObserver, ClockAnimator.IntListener {
    /**
     * Layout of the five glyphs in order hour tens, hour ones, colon, minute tens, minute ones;
     * index i of digitWidths pairs with index i of digitXs. Example: hour ones starts at x 86 with
     * width 74 and ends at 160, and the colon fills 170 to 190.
     */
    public static int[] digitWidths = {74, 74, 20, 74, 74};
    public static int digitHeight = 152;
    public static int[] digitXs = {12, 86, 170, 200, 274};
    /**
     * All five glyphs share this top edge and the height digitHeight.
     */
    public static int digitY = 104;
    public ColorPalette theme = null;
    /**
     * Set in onCreate and nulled in onDestroy, so any method that reads timeSource, languageSource
     * or previewTime works only between those two calls.
     */
    public TimeModel timeSource = null;
    public LanguageModel languageSource = null;
    public PreviewTime previewTime = null;
    /**
     * Parent of the four digit widgets only; the colon is added to the root widget instead, so
     * hiding this group in onDimmed leaves the colon to setColonVisible.
     */
    public FaceWidget timeGroup = null;
    public ImageWidget hourTens = null;
    public ImageWidget hourOnes = null;
    public ImageWidget colon = null;
    public ImageWidget minuteTens = null;
    public ImageWidget minuteOnes = null;
    public FaceWidget hourTapArea = null;
    public FaceWidget minuteTapArea = null;
    public DoubleTapDetector hourDetector = null;
    public DoubleTapDetector minuteDetector = null;
    public ComplicationListener host;
    /**
     * Both helpers get this item as observer or listener in onCreate and lose it again in
     * onDestroy.
     */
    public TimeHandler timeHandler = new TimeHandler();
    public ClockAnimator animator = new ClockAnimator();

    /**
     * Left empty, so events delivered here have no effect.
     */
    @Override
    public void onEvent(int param) {
    }

    public LargeTimeItem(Context context, DisplayMode mode, ColorPalette palette, ComplicationListener listener) {
        super(context, "LargeTimeItem", mode);
        this.theme = palette;
        this.host = listener;
        // Each detector turns a double tap into a request to the host: the hour area asks for
        // SHOW_HOUR and the minute area for SHOW_MINUTE, which the host turns into a detail panel.
        this.hourDetector = new DoubleTapDetector(new DoubleTapDetector.DoubleTapListener() {
            @Override
            public boolean onDoubleTap(int tapType, int x, int y, long time) {
                LargeTimeItem.this.host.onTypeChanged(ComplicationType.SHOW_HOUR);
                return true;
            }
        });
        this.minuteDetector = new DoubleTapDetector(new DoubleTapDetector.DoubleTapListener() {
            @Override
            public boolean onDoubleTap(int tapType, int x, int y, long time) {
                LargeTimeItem.this.host.onTypeChanged(ComplicationType.SHOW_MINUTE);
                return true;
            }
        });
    }

    @Override
    public void onDimmed(boolean dimmed) {
        super.onDimmed(dimmed);
        // Dimming hides the four digits together; the colon sits outside timeGroup and is not
        // affected here.
        this.timeGroup.setVisible(!dimmed);
    }

    @Override
    public void onVisibleChanged(boolean visible) {
        // Three cases: normal mode while active restarts the time animation; normal mode while not
        // visible stops it and paints the live time at once; every other case, including any
        // non-normal mode, stops it and paints the fixed preview time.
        if (this.mode == DisplayMode.NORMAL && isActive()) {
            startTimeAnimation();
        } else if (this.mode == DisplayMode.NORMAL && !isVisible()) {
            stopBlink();
            showHour(this.timeSource.getHour());
            showMinute(this.timeSource.getMinute());
        } else {
            stopBlink();
            showHour(this.previewTime.getHour());
            showMinute(this.previewTime.getMinute());
        }
    }

    @Override
    public void onActiveChanged(boolean active) {
        // Becoming active starts the ticking animator; becoming inactive stops it through
        // stopTick.
        if (active) {
            this.animator.start();
        } else {
            stopTick();
        }
    }

    /**
     * Ignores its argument and reads the palette's current color instead, then tints all five
     * glyphs, the colon included.
     */
    @Override
    public void a(Integer colorIndex) {
        int color = this.theme.getCurrentColor().value;
        this.hourTens.setColor(color);
        this.hourOnes.setColor(color);
        this.colon.setColor(color);
        this.minuteTens.setColor(color);
        this.minuteOnes.setColor(color);
    }

    /**
     * The current second starts the animator's blink only in normal mode and only while shown;
     * other modes never start it here.
     */
    public final void updateSeconds() {
        if (this.mode == DisplayMode.NORMAL) {
            if (isShown()) {
                this.animator.startBlink(this.timeSource.getSecond());
            }
        }
    }

    /**
     * Hands both time sources and the current visibility to the TimeHandler, which reports back
     * through the observer set in onCreate.
     */
    public final void startTimeAnimation() {
        this.timeHandler.start(this.timeSource, this.previewTime, isVisible());
    }

    /**
     * Stops the ClockAnimator; used when the item turns inactive or is hidden.
     */
    public final void stopTick() {
        this.animator.stop();
    }

    /**
     * Stops the TimeHandler before a static time is painted.
     */
    public final void stopBlink() {
        this.timeHandler.stop();
    }

    /**
     * Converts a 0–23 hour for display. In 12-hour mode 13–23 lose 12 and 0 becomes 12, so 15
     * shows as 03 and 0 as 12; 24-hour mode keeps the value, so 9 shows as 09. The tens glyph is
     * always drawn, leading zero included.
     */
    public final void showHour(int hour) {
        if (!this.timeSource.is24HourMode()) {
            if (hour > 12) {
                hour -= 12;
            } else if (hour == 0) {
                hour = 12;
            }
            // In Japan the 12-hour clock shows 0 instead of 12
            if (hour == 12 && this.languageSource.getCountryCode().equals("JP")) {
                hour = 0;
            }
        }
        // Example: 12 under the JP country code becomes 0, giving tens 0 and ones 0.
        int tens = hour / 10;
        int ones = hour % 10;
        setDigit(this.hourTens, tens);
        setDigit(this.hourOnes, ones);
    }

    /**
     * Splits 0–59 into two glyphs, so 7 draws 0 then 7 and 45 draws 4 then 5.
     */
    public final void showMinute(int minute) {
        int tens = minute / 10;
        int ones = minute % 10;
        setDigit(this.minuteTens, tens);
        setDigit(this.minuteOnes, ones);
    }

    /**
     * Loads a new bitmap each call, naming the asset from the digit: digit 3 selects
     * Normal/u06_clock_3.png.
     */
    public final void setDigit(ImageWidget widget, int digit) {
        widget.setImage(new ImageLoader(this.context).load("Normal/u06_clock_" + Integer.toString(digit) + ".png"));
    }

    /**
     * Observer callbacks go straight into the same drawing paths used for direct updates.
     */
    @Override
    public void setHour(int hour) {
        showHour(hour);
    }

    @Override
    public void setMinute(int minute) {
        showMinute(minute);
    }

    @Override
    public void setColonVisible(boolean visible) {
        this.colon.setVisible(visible);
    }

    @Override
    public void onDataChanged(ChangeSet changes, DataValue value) {
        // Updates are applied here only in normal mode, while not visible and while no time
        // animation runs. The checks form an else-if chain, so a change set holding several keys
        // acts only on the first match in this order: hour, 24-hour flag, minute, second, country
        // code.
        if (this.mode == DisplayMode.NORMAL && !isVisible() && !this.timeHandler.isAnimating()) {
            // HOUR_0_23 carries the new 0–23 hour in value, which showHour then converts.
            if (changes.contains(DataKey.HOUR_0_23)) {
                showHour(value.getInt());
            } else if (changes.contains(DataKey.IS_24HOUR_MODE)) {
                showHour(this.timeSource.getHour());
            } else if (changes.contains(DataKey.MINUTE)) {
                showMinute(value.getInt());
            } else if (changes.contains(DataKey.SECOND)) {
                updateSeconds();
            } else if (changes.contains(DataKey.LANGUAGE_COUNTRY_CODE) && !this.timeSource.is24HourMode()) {
                showHour(this.timeSource.getHour());
            }
        }
    }

    @Override
    public void onStart() {
        // While not visible, the live time is painted at once so the readout is current from the
        // start.
        if (!isVisible()) {
            showHour(this.timeSource.getHour());
            showMinute(this.timeSource.getMinute());
        }
    }

    @Override
    public void onAnimateHide(boolean hide, boolean animate, ArrayList<Animator> animators) {
        // Showing restarts the animator and hiding stops it; either way the palette color is
        // reapplied through a, whose body ignores the index it is given.
        if (!hide) {
            this.animator.start();
        } else {
            stopTick();
        }
        a(this.theme.getColorIndex().b());
    }

    @Override
    public void onCreate() {
        // From here on both helpers report back to this item.
        this.timeHandler.setObserver(this);
        this.animator.setListener(this);
        // Each model is bound for this display mode and then subscribed per key; onDestroy removes
        // exactly these subscriptions.
        this.timeSource = (TimeModel) ModelRegistry.getInstance().getModel(ModelType.TIME);
        ComplicationUtils.bindModel(this.timeSource, this.mode);
        this.timeSource.addListener(DataKey.IS_24HOUR_MODE, this);
        this.timeSource.addListener(DataKey.HOUR_0_23, this);
        this.timeSource.addListener(DataKey.MINUTE, this);
        this.timeSource.addListener(DataKey.SECOND, this);
        this.languageSource = (LanguageModel) ModelRegistry.getInstance().getModel(ModelType.LANGUAGE);
        ComplicationUtils.bindModel(this.languageSource, this.mode);
        this.languageSource.addListener(DataKey.LANGUAGE_COUNTRY_CODE, this);
        this.previewTime = (PreviewTime) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_TIME);
        // The preview model is started so previewTime can supply the hour and minute used whenever
        // live time is not shown.
        this.previewTime.start();
        ImageLoader loader = new ImageLoader(this.context);
        // One bitmap of digit 0 is shared by all four digit widgets until the first showHour and
        // showMinute replace it.
        Bitmap digit0 = loader.load("Normal/u06_clock_0.png");
        this.timeGroup = new FaceWidget();
        this.timeGroup.setPosition(0, 0);
        getWidget().add(this.timeGroup);
        this.hourTens = new ImageWidget();
        this.hourTens.setPosition(digitXs[0], digitY);
        this.hourTens.setSize(digitWidths[0], digitHeight);
        this.hourTens.setImage(digit0);
        this.timeGroup.add(this.hourTens);
        this.hourOnes = new ImageWidget();
        this.hourOnes.setPosition(digitXs[1], digitY);
        this.hourOnes.setSize(digitWidths[1], digitHeight);
        this.hourOnes.setImage(digit0);
        this.timeGroup.add(this.hourOnes);
        this.colon = new ImageWidget();
        this.colon.setPosition(digitXs[2], digitY);
        this.colon.setSize(digitWidths[2], digitHeight);
        this.colon.setImage(loader.load("Normal/u06_colon_01.png"));
        getWidget().add(this.colon);
        this.minuteTens = new ImageWidget();
        this.minuteTens.setPosition(digitXs[3], digitY);
        this.minuteTens.setSize(digitWidths[3], digitHeight);
        this.minuteTens.setImage(digit0);
        this.timeGroup.add(this.minuteTens);
        this.minuteOnes = new ImageWidget();
        this.minuteOnes.setPosition(digitXs[4], digitY);
        this.minuteOnes.setSize(digitWidths[4], digitHeight);
        this.minuteOnes.setImage(digit0);
        this.timeGroup.add(this.minuteOnes);
        // Tap areas cover each digit pair: hour spans x 12 to 160 (86 + 74 - 12 = 148 wide) and
        // minute spans 200 to 348 (274 + 74 - 200 = 148); the colon gap between them belongs to
        // neither area.
        this.hourTapArea = new FaceWidget();
        this.hourTapArea.setPosition(digitXs[0], digitY);
        this.hourTapArea.setSize((digitXs[1] + digitWidths[1]) - digitXs[0], digitHeight);
        this.hourTapArea.addTapListener(this.hourDetector);
        getWidget().add(this.hourTapArea);
        this.minuteTapArea = new FaceWidget();
        this.minuteTapArea.setPosition(digitXs[3], digitY);
        this.minuteTapArea.setSize((digitXs[4] + digitWidths[4]) - digitXs[3], digitHeight);
        this.minuteTapArea.addTapListener(this.minuteDetector);
        getWidget().add(this.minuteTapArea);
        // Initial digits use live time only in normal mode while not visible; otherwise the
        // preview time is shown, matching onVisibleChanged.
        if (this.mode == DisplayMode.NORMAL && !isVisible()) {
            showHour(this.timeSource.getHour());
            showMinute(this.timeSource.getMinute());
        } else {
            showHour(this.previewTime.getHour());
            showMinute(this.previewTime.getMinute());
        }
        // Hands this item to the palette's color index; onDestroy passes it to f there before
        // dropping the palette.
        this.theme.getColorIndex().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Observer and listener are cleared before stopping and releasing, and each model is
        // unbound and unsubscribed before its field is nulled, reversing onCreate.
        this.timeHandler.setObserver(null);
        this.timeHandler.stop();
        this.animator.setListener(null);
        this.animator.release();
        ComplicationUtils.unbindModel(this.timeSource, this.mode);
        this.timeSource.removeListener(DataKey.IS_24HOUR_MODE, this);
        this.timeSource.removeListener(DataKey.HOUR_0_23, this);
        this.timeSource.removeListener(DataKey.MINUTE, this);
        this.timeSource.removeListener(DataKey.SECOND, this);
        this.timeSource = null;
        ComplicationUtils.unbindModel(this.languageSource, this.mode);
        this.languageSource.removeListener(DataKey.LANGUAGE_COUNTRY_CODE, this);
        this.languageSource = null;
        this.previewTime.stop();
        this.previewTime = null;
        this.theme.getColorIndex().f(this);
        this.theme = null;
    }
}
