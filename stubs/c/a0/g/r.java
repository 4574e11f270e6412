package c.a0.g;

/**
 * Stand-in for the shrunk androidx render parameters handed to a canvas complication.
 */
public class r {
}
