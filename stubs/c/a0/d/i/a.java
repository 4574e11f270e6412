package c.a0.d.i;

/**
 * Stand-in for the shrunk androidx complication data.
 */
public abstract class a {
}
