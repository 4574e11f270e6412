package app.stylizer;

/**
 * A one-shot event: its content is handed out by the first getContent() call, and null after.
 */
public class Event<T> {
	public T content;
	public boolean handled = false;

	public Event(T content) {
		this.content = content;
	}

	public T getContent() {
		if (handled) {
			return null;
		}
		handled = true;
		return content;
	}
}
