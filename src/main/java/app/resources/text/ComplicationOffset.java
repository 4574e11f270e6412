package app.resources.text;

/**
 * Where a line's origin sits in the line's box: x is where the first run starts, y is where the
 * text baseline lies, both from the box's top left.
 */
public final class ComplicationOffset {
	public final int x;
	public final int y;

	public ComplicationOffset(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
