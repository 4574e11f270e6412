package com.samsung.watchface.stylizer.stylize;

import android.graphics.Rect;

import app.stylizer.panel.Candidate;

import java.util.ArrayList;

/**
 * One setting on a panel: its id (the setting key), title, candidates, the selected candidate's
 * index and, for touch panels, the area of the preview that picks it (in view pixels).
 */
public class PrivSelection {
	public String id;
	public String title;
	public ArrayList<Candidate> candidates;
	public Rect touchArea;
	public int selectedIndex = 0;

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	public Candidate getSelectedCandidate() {
		if (selectedIndex < 0 || selectedIndex >= candidates.size()) {
			return null;
		}
		return candidates.get(selectedIndex);
	}

	public static class Builder {
		public final PrivSelection selection = new PrivSelection();

		/** Copies the list: the caller clears and refills the same one for the next selection. */
		public Builder(String id, String title, ArrayList<Candidate> candidates) {
			selection.id = id;
			selection.title = title;
			selection.candidates = new ArrayList<>(candidates);
		}

		public Builder setTouchArea(Rect area) {
			selection.touchArea = area;
			return this;
		}

		public PrivSelection build() {
			return selection;
		}
	}
}
