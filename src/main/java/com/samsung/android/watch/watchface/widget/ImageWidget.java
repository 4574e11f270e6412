package com.samsung.android.watch.watchface.widget;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;

/**
 * A widget that draws a bitmap scaled into its box, tinted by its colour (multiplied, so white
 * keeps the image's own colours).
 */
public class ImageWidget extends FaceWidget {
	public Bitmap image = null;

	public void setImage(Bitmap image) {
		this.image = image;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas, Paint paint) {
		if (image == null) {
			return;
		}
		paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
		canvas.drawBitmap(image, null, new Rect(0, 0, width, height), paint);
	}
}
