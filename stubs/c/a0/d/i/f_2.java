package c.a0.d.i;

/**
 * Stand-in for the shrunk androidx empty complication data.
 */
public class f_2 extends a {
}
