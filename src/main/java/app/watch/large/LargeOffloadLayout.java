/*
 * Sends a simplified face to the offload sender: a background bitmap plus the hour and minute,
 * drawn from one strip of ten digit images. The constructor scales a 450 by 450 design to the real
 * width and height, and it assigns the sender only when isSupported() holds. render does nothing
 * until ready; then it sends the layout and calls prepare and finish. In 24-hour format the hour
 * uses the digit glyphs directly; otherwise it uses a layer from createHourLayer.
 */
package app.watch.large;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.text.format.DateFormat;
import android.util.Log;

import app.offload.GlyphImage;
import app.offload.OffloadSender;
import app.offload.WatchFaceLayout;
import app.offload.builder.LayoutBuilder;
import app.offload.text.GlyphSet;
import app.resources.mode.DisplayMode;
import app.resources.util.ColorUtil;
import app.resources.util.ImageLoader;
import app.layout.BaseLayout;

public class LargeOffloadLayout extends BaseLayout {

	public float scaleX;
	public float scaleY;
	public Bitmap[] digitBitmaps;

	public LargeOffloadLayout(final Context context, final DisplayMode displayMode, final LayoutConfig config,
			final ColorPalette palette) {
		super(context, displayMode, config);
		// Scales stay at 1 and the sender is not assigned here when the device is unsupported.
		scaleX = scaleY = 1.0f;
		if (!isSupported()) {
			return;
		}
		scaleX = toScaleX(width);
		scaleY = toScaleY(height);
		Log.i("LargeOffloadLayout", "scaleX:" + scaleX + " scaleY:" + scaleY);
		sender = OffloadSender.getInstance();
	}


	public void render(Bitmap background) {
		if (!ready) {
			return;
		}
		sendLayout(background);
		prepare();
		finish();
	}

	public final void sendLayout(Bitmap background) {
		final int DIGITS = 10;
		char[] digits = new char[DIGITS];
		// Characters '0' to '9', in the same order as the images in the composed strip.
		for (int i = 0; i < DIGITS; i++) {
			digits[i] = (char) ('0' + i);
		}
		Bitmap composedDigits = composeDigits();
		GlyphImage imageSet = new GlyphImage(composedDigits, DIGITS, true);
		GlyphSet textSet = new GlyphSet(imageSet, digits, null);

		// Design coordinates are scaled to the screen: a 360 px wide screen gives scaleX 0.8, so
		// hour_x is 12 and min_x is 200.
		int hour_x = (int)(15.0f * scaleX);
		int hour_y = (int)(130.0f * scaleY);

		int min_x = (int)(250.0f * scaleX);
		int min_y = (int)(130.0f * scaleY);

		Log.i("LargeOffloadLayout", "hour at (" + hour_x + "," + hour_y + ") minute at(" + min_x + "," + min_y + ")");

		LayoutBuilder builder = new LayoutBuilder();
		builder.setBackground(background);
		if (DateFormat.is24HourFormat(context)) {
			builder.setHour(true, textSet, hour_x, hour_y, null);
		} else {
			builder.setHourLayer(createHourLayer(textSet, hour_x, hour_y));
		}

		builder.setMinute(true, textSet, min_x, min_y, null);

		WatchFaceLayout layout = builder.build();
		sender.send(context, layout);
		Log.i("LargeOffloadLayout", "sendWatchFaceLayout!!");
	}

	public final void loadDigits() {
		// Digit bitmaps are loaded once and kept for later layouts.
		if (digitBitmaps != null) {
			return;
		}
		ImageLoader loader = new ImageLoader(context);
		digitBitmaps = new Bitmap[10];
		for (int i = 0;i < digitBitmaps.length;i++) {
			digitBitmaps[i] = loader.load("Normal/u06_clock_" + i + ".png");
		}
	}

	// draws the ten digit images side by side into one scaled strip
	public final Bitmap composeDigits() {
		loadDigits();
		// Every cell uses the size of digit 0; for example, a 40×80 image at scale 0.8 gives 32×64
		// cells and a 320×64 strip.
		int scaledWidth = (int) (scaleX * digitBitmaps[0].getWidth());
		int scaledHeight = (int) (scaleY * digitBitmaps[0].getHeight());
		Bitmap composed = Bitmap.createBitmap(scaledWidth * digitBitmaps.length, scaledHeight, Bitmap.Config.ARGB_8888);
		Log.i("LargeOffloadLayout", "scaled size:" + scaledWidth + "x" + scaledHeight);
		Matrix matrix = new Matrix();
		matrix.setScale(scaleX, scaleY);
		Canvas canvas = new Canvas(composed);
		Paint paint = createPaint();
		for (Bitmap bitmap : digitBitmaps) {
			canvas.drawBitmap(bitmap, matrix, paint);
			// Shifts the next draw by one cell, so digit i lands at x = i × scaledWidth.
			matrix.postTranslate(scaledWidth, 0.0f);
		}
		return composed;
	}

	/**
	 * Each digit is drawn in white through a multiply filter whose color is the parsed color
	 * blended with opaque white.
	 */
	public final Paint createPaint() {
		final String color = "#00000017%";
		final int baseColor = ColorUtil.parseColor(color);
		final int alphaColor = ColorUtil.blend(baseColor, 0xFFFFFFFF);
		Paint result = new Paint();
		result.setColor(Color.WHITE);
		result.setColorFilter(new PorterDuffColorFilter(alphaColor, PorterDuff.Mode.MULTIPLY));
		return result;
	}

	public final float toScaleX(float pixels) {
		// A width of 450 px maps to 1.0 and 225 px maps to 0.5.
		final float WIDTH = 450.0f;
		return pixels / WIDTH;
	}

	public final float toScaleY(float pixels) {
		final float HEIGHT = 450.0f;
		return pixels / HEIGHT;
	}

}
