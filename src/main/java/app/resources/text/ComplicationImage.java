package app.resources.text;

import android.graphics.Bitmap;

/**
 * An image in a line of complication text: width wide, drawn height tall, centred on a line of
 * lineHeight.
 */
public final class ComplicationImage {
	public final Bitmap bitmap;
	public final int width;
	public final int lineHeight;
	public final int height;

	public ComplicationImage(Bitmap bitmap, int width, int lineHeight, int height) {
		this.bitmap = bitmap;
		this.width = width;
		this.lineHeight = lineHeight;
		this.height = height;
	}
}
