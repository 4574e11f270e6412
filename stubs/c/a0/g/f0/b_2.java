package c.a0.g.f0;

import android.os.Bundle;

/**
 * Stand-in for the shrunk androidx result of choosing a complication data source: the slot id
 * (a), the chosen source's info (b) and the extras the chooser handed back (c).
 */
public class b_2 {
	public final int slotId;
	public final Object info;
	public final Bundle extras;

	public b_2(int slotId, Object info, Bundle extras) {
		this.slotId = slotId;
		this.info = info;
		this.extras = extras;
	}

	public int a() {
		return slotId;
	}

	public Object b() {
		return info;
	}

	public Bundle c() {
		return extras;
	}
}
