package c.a0.g;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;

/**
 * Stand-in for the shrunk androidx canvas complication that draws a slot's data.
 */
public interface c_2 {
	void a(c.a0.d.i.a data, boolean loadDrawablesAsynchronous);

	void b(Canvas canvas, Rect bounds, Calendar calendar, r renderParameters);

	void c(d_2 slot);

	boolean d();

	void e(boolean highlighted);

	c.a0.d.i.a f();
}
