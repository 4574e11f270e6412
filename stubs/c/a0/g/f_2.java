package c.a0.g;

import android.graphics.Rect;
import android.graphics.RectF;

import java.util.List;

/**
 * Stand-in for the shrunk androidx complication slots manager: it holds the slots, maps their
 * fractional bounds onto the face and tells its listener (set with b) which slot a tap hit.
 */
public class f_2 {
	public final List<d_2> slots;
	public final Rect face;
	public c_2 listener;

	public interface c_2 {
		void a(int slotId);
	}

	public f_2(List<d_2> slots, Rect face) {
		this.slots = slots;
		this.face = face;
	}

	public void b(c_2 listener) {
		this.listener = listener;
	}

	public d_2 get(int slotId) {
		for (d_2 slot : slots) {
			if (slot.id == slotId) {
				return slot;
			}
		}
		return null;
	}

	/** The slot whose bounds hold the point, or null. */
	public d_2 find(int x, int y) {
		for (d_2 slot : slots) {
			RectF f = slot.bounds.rect;
			RectF onFace = new RectF(face.left + f.left * face.width(), face.top + f.top * face.height(),
					face.left + f.right * face.width(), face.top + f.bottom * face.height());
			if (onFace.contains(x, y)) {
				return slot;
			}
		}
		return null;
	}

	/** Tells the listener of the slot under the tap; false when the tap hit no slot. */
	public boolean tap(int x, int y) {
		d_2 slot = find(x, y);
		if (slot == null) {
			return false;
		}
		if (listener != null) {
			listener.a(slot.id);
		}
		return true;
	}
}
