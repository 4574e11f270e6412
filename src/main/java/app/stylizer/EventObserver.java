package app.stylizer;

/**
 * Told each event an EventChannel posts.
 */
public interface EventObserver<T> {
	void onEvent(Event<T> event);
}
