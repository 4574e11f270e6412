package c.a0.d;

import android.graphics.RectF;

/**
 * Stand-in for the shrunk androidx complication slot bounds, as fractions of the face.
 */
public class a {
	public final RectF rect;

	public a(RectF rect) {
		this.rect = rect;
	}
}
