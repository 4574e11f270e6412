package app.stylizer.panel;

/**
 * One choice of a selection: the id that becomes the setting's value, and a value to show.
 */
public class Candidate {
	public String id;
	public String value;

	public Candidate(String id, String value) {
		this.id = id;
		this.value = value;
	}
}
