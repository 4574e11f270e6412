/*
 * Draws one text slot, at the top or bottom of the face, for a presenter that feeds it content
 * through the ComplicationView calls. setItem stores the normal content and showItem stores the
 * highlight content. refreshText rebuilds the widget text in the current theme color, from the
 * highlight while ambient if one was given, otherwise from the normal content. A double tap
 * reports the type last set by setComplicationType to the listener. onCreate must run before any
 * refresh, since it creates the text widget and subscribes to theme color changes, which onDestroy
 * undoes.
 */
package app.watch.large;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.TextWidget;

import app.complication.BaseComplication;
import app.resources.mode.DisplayMode;
import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationText;

import java.util.ArrayList;

/*
* 圆环外侧数值区域，这里存在双击事件，通过 DoubleTapDetector来探测，外侧数值区域返回文字信息，
* */
public class LargeComplicationSlotItem extends BaseComplication
		implements ComplicationView, c.a0.g.p<Integer> {
	/**
	 * nativeInt indexes POSITIONS: TOP uses (60, 36) and BOTTOM uses (60, 254), each 240 by 68.
	 */
	public enum Position {
		TOP(0), BOTTOM(1);

		public final int nativeInt;
		Position(int value) {
			this.nativeInt = value;
		}
	}

	public static final Point[] POSITIONS = { new Point(60, 36), new Point(60, 254)};

	public static final Size SIZE = new Size(240, 68);

	public TextWidget textWidget;
	public final Position position;
	public ColorPalette themeProvider;
	public ComplicationListener listener;
	public ComplicationText normalNode = null;
	public ComplicationText highlightNode = null;
	public DoubleTapDetector tapDetector = null;
	/**
	 * Starts as IGNORE until a presenter sets a type; this is the value the double tap reports.
	 */
	public ComplicationType tapAction = ComplicationType.IGNORE;

	public LargeComplicationSlotItem(Context context, DisplayMode mode,
			ColorPalette themeProvider, ComplicationListener listener, Position position) {
		super(context, "LargeComplicationItem", mode);
		this.themeProvider = themeProvider;
		this.listener = listener;
		this.position = position;

		tapDetector = new DoubleTapDetector(new DoubleTapDetector.DoubleTapListener() {
			@Override
			public boolean onDoubleTap(final int action, final int x, final int y, final long eventTime) {
				LargeComplicationSlotItem.this.listener.onTypeChanged(tapAction);
				return true;
			}
		});
	}

	@Override
	public ComplicationImage toImage(Bitmap bitmap, float scaleY) {
		// A scale outside 0 to 1 falls back to 56/64, giving a third size of 56.
		if (scaleY < 0 || scaleY > 1.0f) {
			scaleY = 56f / 64f;
		}
		if (bitmap != null) {
			// Width keeps the bitmap's aspect at a height of 64. For example, a 48×96 bitmap gives
			// ratio 0.5 and width 32, and with scale 54/64 a third size of 54. A null bitmap
			// yields null.
			float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
			int width = (int) (ratio * 64f);
			return new ComplicationImage(bitmap, width, 64, (int) (scaleY * 64f));
		}
		return null;
	}

	@Override
	public void setComplicationType(final ComplicationType complicationType) {
		tapAction = complicationType;
		requestUpdate(UpdateMode.NONE);
	}

	public ComplicationType getComplicationType() {
		return tapAction;
	}

	@Override
	public void a(Integer colorIndex) {
		// Called on theme color changes; setting the normal item again reruns refreshText, so the
		// new color applies.
		if (normalNode != null) {
			setItem(normalNode);
		}
	}

	@Override
	public void setContentDescription(String contentDescription) {
		super.setContentDescription(contentDescription);
	}

	@Override
	public void showItem(final ComplicationText node) {
		highlightNode = node;
		refreshText();
	}

	@Override
	public void setItem(final ComplicationText node) {
		normalNode = node;
		refreshText();
	}

	// forwards a touch to the double tap detector
	public void dispatchTouch(final long eventTime) {
		// Only the event time is forwarded; the action is fixed at 2 and the coordinates at 0.
		tapDetector.onTouch(2, 0, 0, eventTime);
	}

	public final void refreshText() {
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.setFont("sec-medium", 60.0f);
		if (highlightNode != null && isAmbient()) {
			int color = themeProvider.getCurrentColor().value;
			color = c.i.f.a.d(color, 127);
			builder.setColor(color);
			builder.append(highlightNode);
		} else {
			builder.setColor(themeProvider.getCurrentColor().value);
			builder.append(normalNode);
		}
		builder.applyStyle();
		builder.applyLayout();
		textWidget.setTextNodes(builder.build());
	}

	@Override
	public void onAnimateHide(final boolean ambient, final boolean canAnimate, ArrayList<Animator> animationList) {
		super.onAnimateHide(ambient, canAnimate, animationList);
		// Redraws after the base hide handling, since the ambient state decides which item is
		// shown.
		refreshText();
	}

	@Override
	public void onCreate() {
		textWidget = new TextWidget();
		textWidget.setPosition(POSITIONS[position.nativeInt].x, POSITIONS[position.nativeInt].y);
		textWidget.setSize(SIZE.getWidth(), SIZE.getHeight());
		textWidget.setAlign(TextWidget.Align.CENTER);
		textWidget.addTapListener(tapDetector);
		getWidget().add(textWidget);
		// Touch bounds are taken from the widget only after its position and size are set.
		setTouchBounds(textWidget.getGeometry(), false);
		// Subscribes this as a color-index observer so that a() runs on changes; onDestroy removes
		// it with f.
		themeProvider.getColorIndex().a(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		themeProvider.getColorIndex().f(this);
		themeProvider = null;
	}

	@Override
	public void onAmbientChanged(boolean ambientMode) { refreshText(); }
}
