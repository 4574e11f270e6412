package c.a0.d.i;

/**
 * Stand-in for the shrunk androidx complication data types.
 */
public enum c_2 {
	EMPTY
}
