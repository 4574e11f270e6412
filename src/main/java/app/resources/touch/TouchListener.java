package app.resources.touch;

/**
 * Receives a tap command: action 2 is a tap, 1 a cancel. Returns true when it handled the tap.
 */
public interface TouchListener {
	public boolean onTouch(int action, int x, int y, long eventTime);
}
