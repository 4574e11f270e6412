/*
 * Shows the day of the week and day of the month, uppercased in English, in a complication view,
 * with a longer date string as its content description. init binds the time model, listens for
 * date changes, starts preview time and builds the formatter. attach then tags the view as
 * SHOW_DATE and draws, so init must come first. Live time is used only in NORMAL mode outside
 * ambient, and preview time otherwise. Redraws are triggered by the yearMonthDay value, while the
 * text itself comes from milliseconds.
 */
package app.watch.large;

import android.icu.text.DateTimePatternGenerator;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;
import android.text.format.DateFormat;

import app.resources.data.ChangeSet;
import app.resources.data.DataKey;
import app.resources.data.DataValue;
import app.resources.data.DataListener;
import app.resources.data.ComplicationUtils;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.PreviewTime;
import app.resources.data.TimeModel;
import app.resources.mode.DisplayMode;
import app.resources.text.ComplicationText.ComplicationTextBuilder;

import java.util.Date;
import java.util.Locale;

public class DateComplication implements ComplicationPresenter, DataListener {
    public ComplicationView view = null;
    public SimpleDateFormat dateFormat = null;
    public DisplayMode mode = null;
    public TimeModel time = null;
    public PreviewTime previewTime = null;
    /**
     * Compared by exact float equality; it is only used to notice that the day changed.
     */
    public float yearMonthDay = 0;
    /**
     * Starts true, so init reads the preview day unless setAmbient(false) ran first.
     */
    public boolean ambient = true;

    public DateComplication(DisplayMode mode) {
        this.mode = mode;
    }

    @Override
    public void detach() {
        ComplicationUtils.unbindModel(time, mode);
        // After detach, time and previewTime are null, so setAmbient or updateText must not run
        // until init is called again.
        time.removeListener(DataKey.YEAR_MONTH_DAY, this);
        time = null;
        previewTime.stop();
        previewTime = null;
    }

    @Override
    public void attach(ComplicationView complicationView) {
        this.view = complicationView;
        this.view.setComplicationType(ComplicationType.SHOW_DATE);
        updateText();
    }

    @Override
    public void init() {
        time = (TimeModel) ModelRegistry.getInstance().getModel(ModelType.TIME);
        ComplicationUtils.bindModel(time, mode);
        time.addListener(DataKey.YEAR_MONTH_DAY, this);
        previewTime = (PreviewTime) ModelRegistry.getInstance().getModel(ModelType.PREVIEW_TIME);
        previewTime.start();
        if (mode == DisplayMode.NORMAL && !ambient) {
            yearMonthDay = time.getYearMonthDay();
        } else {
            yearMonthDay = previewTime.getYearMonthDay();
        }
        // The pattern comes from ICU's best-pattern lookup for the skeleton EEE d in English, so
        // the order and separators follow locale data rather than the literal skeleton.
        dateFormat = new SimpleDateFormat(DateTimePatternGenerator.getInstance(ULocale.ENGLISH).getBestPattern("EEE d"), ULocale.ENGLISH);
    }

    @Override
    public void setAmbient(boolean isAmbient) {
        ambient = isAmbient;
        if (mode == DisplayMode.NORMAL && !ambient) {
            yearMonthDay = time.getYearMonthDay();
        } else {
            yearMonthDay = previewTime.getYearMonthDay();
        }
        updateText();
    }

    @Override
    public void onDataChanged(ChangeSet changes, DataValue values) {
        if (view == null) {
            return;
        }
        if (changes.contains(DataKey.YEAR_MONTH_DAY)) {
            // Unlike the battery presenters, date events are not dropped in preview mode: a live
            // date event there just prompts a re-read of the preview day.
            float day = mode == DisplayMode.NORMAL && !ambient ? values.getFloat() : previewTime.getYearMonthDay();
            // yearMonthDay only detects a change of day. The text itself is rendered from the time
            // in milliseconds.
            if (yearMonthDay != day) {
                yearMonthDay = day;
                updateText();
            }
        }
    }

    public final void updateText() {
        // Follows the same live or preview choice as yearMonthDay, so the text and its trigger come
        // from one source.
        long millis = mode == DisplayMode.NORMAL && !ambient ? time.getTimeMillis() : previewTime.getTimeMillis();
        // Uppercasing with the English locale keeps the result independent of the device locale's
        // case rules.
        String upperCase = dateFormat.format(new Date(millis)).toUpperCase(Locale.ENGLISH);
        ComplicationTextBuilder complicationTextBuilder = new ComplicationTextBuilder();
        complicationTextBuilder.addText(upperCase);
        view.setItem(complicationTextBuilder.build());
        // The content description uses the platform DateFormat with the pattern d, EEEE, separate
        // from the English ICU formatter used for the visible text.
        view.setContentDescription(DateFormat.format("d, EEEE", new Date(millis)).toString());
    }
}
