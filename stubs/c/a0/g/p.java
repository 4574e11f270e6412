package c.a0.g;

/**
 * Stand-in for the shrunk androidx observer of an observable value (m).
 */
public interface p<T> {
	void a(T value);
}
