package c.a0.g;

import android.os.Bundle;

import java.util.List;

/**
 * Stand-in for the shrunk androidx complication slot: an id, its drawer, the data types it takes,
 * its default data source and its bounds as fractions of the face. b(...) starts a builder.
 */
public class d_2 {
	public final int id;
	public final c_2 canvasComplication;
	public final List<c.a0.d.i.c_2> supportedTypes;
	public final c.a0.d.c_2 defaultPolicy;
	public final c.a0.d.a bounds;
	public c.a0.d.i.c_2 defaultType;
	public Bundle extras = new Bundle();

	public d_2(int id, c_2 canvasComplication, List<c.a0.d.i.c_2> supportedTypes, c.a0.d.c_2 defaultPolicy, c.a0.d.a bounds) {
		this.id = id;
		this.canvasComplication = canvasComplication;
		this.supportedTypes = supportedTypes;
		this.defaultPolicy = defaultPolicy;
		this.bounds = bounds;
		canvasComplication.c(this);
	}

	public static a b(int id, c_2 canvasComplication, List<c.a0.d.i.c_2> supportedTypes, c.a0.d.c_2 defaultPolicy, c.a0.d.a bounds) {
		return new a(new d_2(id, canvasComplication, supportedTypes, defaultPolicy, bounds));
	}

	public static class a {
		public final d_2 slot;

		public a(d_2 slot) {
			this.slot = slot;
		}

		public a c(c.a0.d.i.c_2 type) {
			slot.defaultType = type;
			return this;
		}

		public a b(Bundle extras) {
			slot.extras = extras;
			return this;
		}

		public d_2 a() {
			return slot;
		}
	}
}
