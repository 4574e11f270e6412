package app.stylizer;

import android.app.Activity;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Hands each posted value, wrapped in one Event, to its observers at once, skipping observers
 * whose owning activity is destroyed.
 */
public class EventChannel<T> {
	public final Map<EventObserver<T>, Activity> observers = new LinkedHashMap<>();

	public void observe(Activity owner, EventObserver<T> observer) {
		observers.put(observer, owner);
	}

	public void post(T content) {
		Event<T> event = new Event<>(content);
		for (Map.Entry<EventObserver<T>, Activity> entry : new LinkedHashMap<>(observers).entrySet()) {
			if (!entry.getValue().isDestroyed()) {
				entry.getKey().onEvent(event);
			}
		}
	}
}
