/*
 * Presenter that leaves its slot blank: attach records the host, marks its type IGNORE and gives
 * it an item built only from addSpace(0). init, detach and setAmbient do nothing.
 */
package app.watch.large;

import app.resources.text.ComplicationText;

public class EmptyItem implements ComplicationPresenter {
	public ComplicationView host = null;

	public EmptyItem() {
	}

	@Override
	public void init() {
	}

	@Override
	public void detach() {
	}

	@Override
	public void attach(ComplicationView host) {
		this.host = host;
		host.setComplicationType(ComplicationType.IGNORE);
		ComplicationText.ComplicationTextBuilder builder = new ComplicationText.ComplicationTextBuilder();
		builder.addSpace(0);
		ComplicationText node = builder.build();
		this.host.setItem(node);
	}

	@Override
	public void setAmbient(boolean ambient) {
	}
}
