package app.resources.data;

/**
 * The key a change report is about. A model sends one report per changed key, so a set holds one
 * key.
 */
public class ChangeSet {
	public final DataKey key;

	public ChangeSet(DataKey key) {
		this.key = key;
	}

	public boolean contains(DataKey key) {
		return this.key == key;
	}
}
