package c.i.f;

/**
 * Stand-in for the shrunk androidx color helper: d(color, alpha) sets a color's alpha.
 */
public final class a {
	public static int d(int color, int alpha) {
		return (color & 0x00FFFFFF) | (alpha << 24);
	}
}
