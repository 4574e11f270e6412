package com.samsung.android.watch.watchface.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import app.resources.touch.TouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A box on the face, placed in its parent's coordinates, with children drawn over it in the
 * order they were added. Its alpha multiplies down to its children. Every visual change calls
 * invalidate(), which runs the root's onInvalidate.
 */
public class FaceWidget {
	public int x = 0;
	public int y = 0;
	public int width = 0;
	public int height = 0;
	public int color = Color.WHITE;
	public float alpha = 1f;
	public boolean visible = true;
	public FaceWidget parent = null;
	public final List<FaceWidget> children = new ArrayList<>();
	public final List<TouchListener> tapListeners = new ArrayList<>();
	public Runnable onInvalidate = null;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	public void setPosition(int x, int y) {
		this.x = x;
		this.y = y;
		invalidate();
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		invalidate();
	}

	public void setGeometry(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		invalidate();
	}

	/** The box in the parent's coordinates. */
	public Rect getGeometry() {
		return new Rect(x, y, x + width, y + height);
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	public int getColor() {
		return color;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
		invalidate();
	}

	public float getAlpha() {
		return alpha;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		invalidate();
	}

	public boolean isVisible() {
		return visible;
	}

	public FaceWidget getParent() {
		return parent;
	}

	/** Adds child on top of the other children, taking it from its former parent. */
	public void add(FaceWidget child) {
		if (child.parent != null) {
			child.parent.remove(child);
		}
		child.parent = this;
		children.add(child);
		invalidate();
	}

	public void remove(FaceWidget child) {
		if (children.remove(child)) {
			child.parent = null;
			invalidate();
		}
	}

	/** Moves this widget in its parent's children to just above sibling. */
	public void moveAbove(FaceWidget sibling) {
		if (parent == null || sibling.parent != parent || sibling == this) {
			return;
		}
		List<FaceWidget> siblings = parent.children;
		siblings.remove(this);
		siblings.add(siblings.indexOf(sibling) + 1, this);
		invalidate();
	}

	/** The root's callback for a redraw; the face sets it on its root widget. */
	public void setOnInvalidate(Runnable onInvalidate) {
		this.onInvalidate = onInvalidate;
	}

	public void invalidate() {
		FaceWidget root = this;
		while (root.parent != null) {
			root = root.parent;
		}
		if (root.onInvalidate != null) {
			root.onInvalidate.run();
		}
	}

	public void addTapListener(TouchListener listener) {
		tapListeners.add(listener);
	}

	/**
	 * Offers a tap at (x, y) in the parent's coordinates: to the children, top-most first, then to
	 * this widget's listeners if the point is inside its box. Stops at the first listener that
	 * returns true, and returns whether one did.
	 */
	public boolean onTapCommand(int action, int x, int y, long time) {
		if (!visible) {
			return false;
		}
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i).onTapCommand(action, x - this.x, y - this.y, time)) {
				return true;
			}
		}
		if (x >= this.x && x < this.x + width && y >= this.y && y < this.y + height) {
			for (TouchListener listener : tapListeners) {
				if (listener.onTouch(action, x, y, time)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Draws this widget and its children at its position, with its alpha. */
	public void draw(Canvas canvas) {
		if (!visible || alpha <= 0f) {
			return;
		}
		int saved = alpha < 1f ? canvas.saveLayerAlpha(null, Math.round(alpha * 255f)) : canvas.save();
		canvas.translate(x, y);
		onDraw(canvas, paint);
		for (FaceWidget child : new ArrayList<>(children)) {
			child.draw(canvas);
		}
		canvas.restoreToCount(saved);
	}

	/** Draws this widget itself in its own coordinates (its box from 0,0). */
	protected void onDraw(Canvas canvas, Paint paint) {
	}
}
