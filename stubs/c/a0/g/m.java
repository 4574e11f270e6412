package c.a0.g;

import java.util.ArrayList;

/**
 * Stand-in for the shrunk androidx observable value: g sets it and tells the observers, b reads
 * it, a adds an observer and calls it at once with the current value, f removes one.
 */
public class m<T> {
	public T value;
	public final ArrayList<p<T>> observers = new ArrayList<>();

	public T b() {
		return value;
	}

	public void g(T newValue) {
		value = newValue;
		for (p<T> observer : new ArrayList<>(observers)) {
			observer.a(newValue);
		}
	}

	public void a(p<T> observer) {
		observers.add(observer);
		observer.a(value);
	}

	public void f(p<T> observer) {
		observers.remove(observer);
	}
}
