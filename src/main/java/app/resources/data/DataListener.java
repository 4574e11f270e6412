package app.resources.data;

/**
 * Told by a model when a key it listens to changes.
 */
public interface DataListener {
	void onDataChanged(ChangeSet changes, DataValue value);
}
