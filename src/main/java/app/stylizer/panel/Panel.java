/*
 * Panel.Builder fills a single Panel through chained setters, and StylizerView reads its fields to
 * draw the effects and to route scroll or touch input.
 */
package app.stylizer.panel;

import com.samsung.watchface.stylizer.stylize.EffectItem;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One page of the customization screen: its selections, title, effects and how a candidate is
 * changed (by scroll or by touch).
 */
public class Panel {
	public enum ChangeMode {
		CHANGE_CANDIDATE_BY_SCROLL,
		CHANGE_CANDIDATE_BY_TOUCH
	}

	public String id;
	public String title;
	public ArrayList<PrivSelection> selections;
	public EffectItem focusEffect;
	public EffectItem baseEffect;
	public EffectItem dimEffect;
	/**
	 * Defaults to scroll, so candidates change by rotary steps unless the builder picks touch.
	 */
	public ChangeMode changeMode = ChangeMode.CHANGE_CANDIDATE_BY_SCROLL;

	public static class Builder {
		public final Panel panel = new Panel();

		public Builder(PrivSelection... selections) {
			// With no arguments the list is empty, not null.
			panel.selections = new ArrayList<>(Arrays.asList(selections));
		}

		public Builder setId(String id) {
			panel.id = id;
			return this;
		}

		public Builder setTitle(String title) {
			panel.title = title;
			return this;
		}

		public Builder setFocusEffect(EffectItem effect) {
			panel.focusEffect = effect;
			return this;
		}

		public Builder setBaseEffect(EffectItem effect) {
			panel.baseEffect = effect;
			return this;
		}

		public Builder setDimEffect(EffectItem effect) {
			panel.dimEffect = effect;
			return this;
		}

		public Builder setChangeMode(ChangeMode mode) {
			panel.changeMode = mode;
			return this;
		}

		/**
		 * Returns the builder's own Panel, so a later setter call still changes it.
		 */
		public Panel build() {
			return panel;
		}
	}
}
