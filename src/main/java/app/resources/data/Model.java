package app.resources.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

/**
 * Base of the data models: listeners per key, and a counted start so that several users share one
 * running model (the first start calls onStart, the last stop calls onStop).
 */
public abstract class Model {
	public Context context;
	public int startCount = 0;
	public final EnumMap<DataKey, List<DataListener>> listeners = new EnumMap<>(DataKey.class);

	public Model(Context context) {
		this.context = context;
	}

	public void addListener(DataKey key, DataListener listener) {
		List<DataListener> list = listeners.get(key);
		if (list == null) {
			list = new ArrayList<>();
			listeners.put(key, list);
		}
		list.add(listener);
	}

	public void removeListener(DataKey key, DataListener listener) {
		List<DataListener> list = listeners.get(key);
		if (list != null) {
			list.remove(listener);
		}
	}

	public void start() {
		if (startCount++ == 0) {
			onStart();
		}
	}

	public void stop() {
		if (startCount > 0 && --startCount == 0) {
			onStop();
		}
	}

	/** Stops the model whatever its count. */
	void stopAll() {
		if (startCount > 0) {
			startCount = 0;
			onStop();
		}
	}

	protected void onStart() {
	}

	protected void onStop() {
	}

	/** Tells each listener of the key that it changed to the given value. */
	protected void notifyChanged(DataKey key, Object value) {
		List<DataListener> list = listeners.get(key);
		if (list == null || list.isEmpty()) {
			return;
		}
		ChangeSet changes = new ChangeSet(key);
		DataValue dataValue = new DataValue(value);
		// A copy, since a listener may remove itself while being told.
		for (DataListener listener : new ArrayList<>(list)) {
			listener.onDataChanged(changes, dataValue);
		}
	}
}
