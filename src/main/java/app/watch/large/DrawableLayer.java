/*
 * Keeps one layer object and a visibility flag for the c.a0.g.c_2 interface. The two-argument a
 * replaces the layer, e sets the flag, and f and d read them back. The drawing and host callbacks
 * b and c do nothing.
 */
package app.watch.large;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.icu.util.Calendar;

public class DrawableLayer implements c.a0.g.c_2  {
	public c.a0.d.i.a layer;
	public boolean visible;

	public DrawableLayer() {
		layer = new c.a0.d.i.f_2();
		visible = false;
	}

	@Override
	public void a(c.a0.d.i.a layer, boolean visible) {
		this.layer = layer;
		// falls back to an empty layer when none is given
		if (layer == null) {
			this.layer = new c.a0.d.i.f_2();
		}
	}

	@Override
	public boolean d() {
		return visible;
	}

	@Override
	public void e(boolean visible) {
		this.visible = visible;
	}

	@Override
	public c.a0.d.i.a f() {
		return layer;
	}

	@Override
	public void b(final Canvas canvas, final Rect rect, final Calendar calendar, final c.a0.g.r r) {
	}

	@Override
	public void c(final c.a0.g.d_2 host) {
	}
}
