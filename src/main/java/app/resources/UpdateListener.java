package app.resources;

/**
 * Told when a face needs its viewer to redraw it.
 */
public interface UpdateListener {
	public void onNeedToUpdate();
}
