package c.a0.g.f0;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import app.resources.WatchFaceBase;
import c.a0.g.d_2;

/**
 * Stand-in for the androidx watch face editor session: x(slotId) starts the host's complication
 * data source chooser for that slot (request code 1000) and completes the returned future with the
 * result the activity hands to onActivityResult (null when nothing was chosen).
 */
public class EditorSession {
	public static final String ACTION_CHOOSE_DATA_SOURCE = "androidx.wear.watchface.complications.data.source.ACTION_CHOOSE_DATA_SOURCE";
	public static final String EXTRA_COMPLICATION_ID = "android.support.wearable.complications.EXTRA_COMPLICATION_ID";
	public static final int REQUEST_CODE = 1000;

	public final Activity activity;
	public final WatchFaceBase face;
	public SettableFuture<b_2> pending;
	public int pendingSlotId;

	public EditorSession(Activity activity, WatchFaceBase face) {
		this.activity = activity;
		this.face = face;
	}

	public ListenableFuture<b_2> x(int slotId) {
		Intent intent = new Intent(ACTION_CHOOSE_DATA_SOURCE);
		d_2 slot = face.tapView.get(slotId);
		if (slot != null && slot.extras != null) {
			intent.putExtras(slot.extras);
		}
		intent.putExtra(EXTRA_COMPLICATION_ID, slotId);
		pending = SettableFuture.create();
		pendingSlotId = slotId;
		activity.startActivityForResult(intent, REQUEST_CODE);
		return pending;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || pending == null) {
			return;
		}
		SettableFuture<b_2> future = pending;
		pending = null;
		if (resultCode == Activity.RESULT_OK) {
			Bundle extras = data == null ? null : data.getExtras();
			future.set(new b_2(pendingSlotId, null, extras == null ? new Bundle() : extras));
		} else {
			future.set(null);
		}
	}
}
