package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * A widget that fills its box with its colour.
 */
public class FillColorWidget extends FaceWidget {
	@Override
	protected void onDraw(Canvas canvas, Paint paint) {
		paint.setColor(color);
		canvas.drawRect(0, 0, width, height, paint);
	}
}
