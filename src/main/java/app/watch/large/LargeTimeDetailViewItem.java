/*
 * Shows either the hour or the minute, chosen once by DetailType, as two large digit images over a
 * full-face black background. onCreate binds the time and language models and subscribes to the
 * keys for its type plus the country code. It then builds the widgets, draws the current value and
 * joins theme color updates; onDestroy must undo the same subscriptions. Data changes redraw the
 * digits, color changes tint both digit widgets, and a double tap on the background reports HIDE
 * to the listener.
 */
package app.watch.large;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.ImageWidget;

import app.widget.item.WidgetItem;

import app.resources.mode.DisplayMode;
import app.resources.data.ChangeSet;
import app.resources.data.ComplicationUtils;
import app.resources.data.DataKey;
import app.resources.data.DataListener;
import app.resources.data.DataValue;
import app.resources.data.LanguageModel;
import app.resources.data.ModelRegistry;
import app.resources.data.ModelType;
import app.resources.data.TimeModel;
import app.resources.util.ImageLoader;

import java.util.ArrayList;
import java.util.Locale;

/**
 *
 * two font of the digit for the mid section
 * **/
public class LargeTimeDetailViewItem extends WidgetItem implements DataListener, c.a0.g.p<Integer> {
	public enum  DetailType {
		HOUR,
		MINUTE
	}
	/**
	 * Left x of the tens digit and the ones digit; both sit at y 52 and are 125 by 256.
	 */
	public static final int[] DIGIT_X = {55, 180};

	public final DetailType detailType;
	public TimeModel timeModel = null;
	public LanguageModel languageModel = null;

	public ImageWidget tensWidget = null;
	public ImageWidget onesWidget = null;
	public DoubleTapDetector tapDetector = null;

	public ColorPalette themeProvider;
	public ComplicationListener listener;

	public LargeTimeDetailViewItem(Context context, DisplayMode mode, DetailType type,
			ColorPalette palette, ComplicationListener listener) {
		super(context, "LargeTimeDetailViewItem", mode);
		detailType = type;
		themeProvider = palette;
		this.listener = listener;
		tapDetector = new DoubleTapDetector(new DoubleTapDetector.DoubleTapListener() {
			@Override
			public boolean onDoubleTap(final int action, final int x, final int y, final long eventTime) {
				LargeTimeDetailViewItem.this.listener.onTypeChanged(ComplicationType.HIDE);
				return true;
			}
		});
	}

	@Override
	public void onCreate()
	{
		timeModel = (TimeModel) ModelRegistry.getInstance().getModel(ModelType.TIME);
		ComplicationUtils.bindModel(timeModel, mode);
		// The hour view also follows 24-hour mode changes. The minute view follows only minutes.
		// Both listen to the country code, which only the hour view redraws on.
		if (detailType == DetailType.HOUR) {
			timeModel.addListener(DataKey.HOUR_0_23, this);
			timeModel.addListener(DataKey.IS_24HOUR_MODE, this);
		} else {
			timeModel.addListener(DataKey.MINUTE, this);
		}
		languageModel = (LanguageModel)ModelRegistry.getInstance().getModel(ModelType.LANGUAGE);
		ComplicationUtils.bindModel(languageModel, mode);
		languageModel.addListener(DataKey.LANGUAGE_COUNTRY_CODE, this);

		FaceWidget bgWidget = new FillColorWidget();
		bgWidget.setPosition(0, 0);
		bgWidget.setSize(LargeWatchFace.width, LargeWatchFace.height);
		bgWidget.setColor(Color.BLACK);
		// The detector is attached to the full-face background, so a double tap anywhere on it
		// counts.
		bgWidget.addTapListener(tapDetector);
		getWidget().add(bgWidget);

		ImageLoader loader = new ImageLoader(context);
		int width = 125;
		int height = 256;
		Bitmap zeroImage = loader.load("enlarged/u06_clock_enlarged_0.png");

		tensWidget = new ImageWidget();
		tensWidget.setPosition(DIGIT_X[0], 52);
		tensWidget.setSize(width, height);
		// Both digits start on the 0 image until the value drawn below replaces them.
		tensWidget.setImage(zeroImage);
		getWidget().add(tensWidget);

		onesWidget = new ImageWidget();
		onesWidget.setPosition(DIGIT_X[1], 52);
		onesWidget.setSize(width, height);
		onesWidget.setImage(zeroImage);
		getWidget().add(onesWidget);

		if (detailType == DetailType.HOUR) {
			showHour(timeModel.getHour());
		} else {
			showMinute(timeModel.getMinute());
		}
		// Registers for color-index changes so that a() recolors the digits; onDestroy removes it.
		themeProvider.getColorIndex().a(this);
	}

	@Override
	public void onDestroy() {
		// Listener removal must match the keys that onCreate added for the same DetailType.
		super.onDestroy();
		ComplicationUtils.unbindModel(timeModel, mode);
		if (detailType == DetailType.HOUR) {
			timeModel.removeListener(DataKey.HOUR_0_23, this);
			timeModel.removeListener(DataKey.IS_24HOUR_MODE, this);
		} else {
			timeModel.removeListener(DataKey.MINUTE, this);
		}
		timeModel = null;

		ComplicationUtils.unbindModel(languageModel, mode);
		languageModel.removeListener(DataKey.LANGUAGE_COUNTRY_CODE, this);
		languageModel = null;
		themeProvider.getColorIndex().f(this);
		themeProvider = null;
	}

	@Override
	public void a(final Integer integer) {
		updateColor();
	}

	public final void updateColor() {
		int color = themeProvider.getCurrentColor().value;
		tensWidget.setColor(color);
		onesWidget.setColor(color);
	}

	public final void showHour(int hour) {
		int hourTemp = hour;
		// 12-hour mode; Japanese locale shows 0 instead of 12
		if (!timeModel.is24HourMode()) {
			// In 12-hour conversion, 15 becomes 3, 0 becomes 12 and 12 stays 12; then 12 becomes 0
			// when the country code is JP. In 24-hour mode the hour is drawn unchanged, e.g. 15 as
			// 1 and 5.
			if (hour > 12) {
				hourTemp = hour - 12;
			} else if (hour == 0) {
				hourTemp = 12;
			}
			if (hourTemp == 12 && languageModel.getCountryCode().equals("JP")) {
				hourTemp = 0;
			}
		}
		// Hours below 10 keep a leading zero, e.g. 3 draws 0 and 3.
		int tens = hourTemp / 10;
		int ones = hourTemp % 10;
		setDigit(tensWidget, tens);
		setDigit(onesWidget, ones);
	}

	public final void showMinute(int minute) {
		// Minute 7 draws 0 and 7; minute 45 draws 4 and 5.
		int tens = minute / 10;
		int ones = minute % 10;
		setDigit(tensWidget, tens);
		setDigit(onesWidget, ones);
	}

	public final void setDigit(ImageWidget widget, int digit) {
		final String fileTemplate = "enlarged/u06_clock_enlarged_%s.png";
		// Builds the file name from the digit, e.g. 4 gives enlarged/u06_clock_enlarged_4.png. The
		// image is loaded anew on every call, with no cache.
		String file = String.format(Locale.ENGLISH, fileTemplate,Integer.toString(digit));
		ImageLoader loader = new ImageLoader(context);
		Bitmap image = loader.load(file);
		widget.setImage(image);
	}

	@Override
	public void onDataChanged(final ChangeSet changeSet, final DataValue dataValue) {
		// Keys are checked in this order, so a change set holding the hour and another key redraws
		// from the new hour value only. The minute view also receives country code changes, but
		// the last branch ignores them.
		if (changeSet.contains(DataKey.HOUR_0_23)) {
			showHour(dataValue.getInt());
		} else if (changeSet.contains(DataKey.IS_24HOUR_MODE)) {
			// For the 24-hour switch, dataValue holds the mode rather than an hour, so the current
			// hour is read again and reformatted.
			showHour(timeModel.getHour());
		} else if (changeSet.contains(DataKey.MINUTE)) {
			showMinute(dataValue.getInt());
		} else if (changeSet.contains(DataKey.LANGUAGE_COUNTRY_CODE) && detailType == DetailType.HOUR && !timeModel.is24HourMode()) {
			showHour(timeModel.getHour());
		}
	}

	@Override
	public void onAnimateHide(
			final boolean hide, final boolean animate, final ArrayList<Animator> animatorList) {
		super.onAnimateHide(hide, animate, animatorList);
		// Applies the theme color to both digits again once the base hide handling is done.
		updateColor();
	}
}
