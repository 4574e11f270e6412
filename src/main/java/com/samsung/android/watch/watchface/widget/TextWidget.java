package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Paint;

import app.resources.text.ComplicationText;

/**
 * A widget that draws one line of complication text, centred vertically in its box and placed
 * horizontally by its alignment.
 */
public class TextWidget extends FaceWidget {
	public enum Align { LEFT, CENTER, RIGHT }

	public Align align = Align.LEFT;
	public ComplicationText textNodes = null;

	public void setAlign(Align align) {
		this.align = align;
		invalidate();
	}

	public void setTextNodes(ComplicationText textNodes) {
		this.textNodes = textNodes;
		invalidate();
	}

	public ComplicationText getTextNodes() {
		return textNodes;
	}

	@Override
	protected void onDraw(Canvas canvas, Paint paint) {
		if (textNodes == null) {
			return;
		}
		float left = 0f;
		if (align == Align.CENTER) {
			left = (width - textNodes.getWidth()) / 2f;
		} else if (align == Align.RIGHT) {
			left = width - textNodes.getWidth();
		}
		textNodes.draw(canvas, left, (height - textNodes.getHeight()) / 2f);
	}
}
