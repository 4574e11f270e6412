package app.stylizer.config;

import app.stylizer.EventChannel;

/**
 * The customization screen's events: the id of the candidate touched on a touch panel.
 */
public class StylizerViewModel {
	public final EventChannel<String> candidateClickEvent = new EventChannel<>();

	public EventChannel<String> getCandidateClickEvent() {
		return candidateClickEvent;
	}
}
