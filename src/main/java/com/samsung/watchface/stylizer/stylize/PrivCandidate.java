/*
 * Extends Candidate with complication and preview data; PrivCandidate.Builder wraps one instance
 * and its chained setters write straight into it.
 */
package com.samsung.watchface.stylizer.stylize;

import app.stylizer.panel.Candidate;

/**
 * A candidate that may stand for a complication slot (its key) and has a preview drawable.
 */
public class PrivCandidate extends Candidate {
	public boolean complication = false;
	public String complicationKey;
	public int previewResource;

	public PrivCandidate(String id, String value) {
		super(id, value);
	}

	public static class Builder {
		public final PrivCandidate candidate;

		public Builder(String id, String value) {
			// complicationKey stays null and previewResource stays 0 unless their setters are
			// called.
			candidate = new PrivCandidate(id, value);
		}

		public Builder setComplication(boolean complication) {
			candidate.complication = complication;
			return this;
		}

		public Builder setComplicationKey(String key) {
			candidate.complicationKey = key;
			return this;
		}

		public Builder setPreviewResource(int res) {
			candidate.previewResource = res;
			return this;
		}

		/**
		 * Hands back the wrapped candidate itself, not a copy, so repeated builds share one
		 * object.
		 */
		public PrivCandidate build() {
			return candidate;
		}
	}
}
