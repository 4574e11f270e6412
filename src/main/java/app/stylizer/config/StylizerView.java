package app.stylizer.config;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.samsung.watchface.stylizer.stylize.EffectItem;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

import app.resources.WatchFaceBase;
import app.stylizer.panel.Candidate;
import app.stylizer.panel.Panel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The layer over the face preview: it draws the current panel's effects, title and selection
 * summaries, switches panels on a horizontal swipe, steps the focused selection's candidate on a
 * scroll (scroll panels) and posts the touched selection's candidate id (touch panels). Touch
 * areas are in this view's pixels.
 */
public class StylizerView extends View {
	public ArrayList<Panel> panels = new ArrayList<>();
	public WatchFaceBase watchface;
	public StylizerViewModel viewModel;
	public int current = 0;
	public int focus = 0;
	public final Map<String, String> summaries = new HashMap<>();
	public final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint summaryPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final Paint darkPaint = new Paint();
	public float downX;
	public float downY;

	public StylizerView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		float density = getResources().getDisplayMetrics().density;
		titlePaint.setColor(Color.WHITE);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setTextSize(20 * density);
		titlePaint.setFakeBoldText(true);
		summaryPaint.setColor(Color.WHITE);
		summaryPaint.setTextAlign(Paint.Align.CENTER);
		summaryPaint.setTextSize(15 * density);
		darkPaint.setColor(0x99000000);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}

	public void setPanels(ArrayList<Panel> panels, WatchFaceBase watchface, StylizerViewModel viewModel) {
		this.panels = panels;
		this.watchface = watchface;
		this.viewModel = viewModel;
		setPanel(0);
	}

	public Panel getPanel() {
		return current < panels.size() ? panels.get(current) : null;
	}

	/** Shows the panel at that index; an index out of range changes nothing. */
	public void setPanel(int index) {
		if (index < 0 || index >= panels.size()) {
			return;
		}
		current = index;
		focus = 0;
		invalidate();
	}

	public void setSelectionSummary(String selectionId, String text) {
		summaries.put(selectionId, text);
		invalidate();
	}

	@Override
	public void onDraw(Canvas canvas) {
		Panel panel = getPanel();
		if (panel == null) {
			return;
		}
		Rect all = new Rect(0, 0, getWidth(), getHeight());
		// The base goes under everything; the focused selection gets the focus effect (the whole
		// view when it has no touch area), the other selections the dim effect.
		drawEffect(canvas, panel.baseEffect, all);
		for (int i = 0; i < panel.selections.size(); i++) {
			PrivSelection selection = panel.selections.get(i);
			if (i == focus) {
				drawEffect(canvas, panel.focusEffect, selection.touchArea == null ? all : selection.touchArea);
			} else if (selection.touchArea != null) {
				drawEffect(canvas, panel.dimEffect, selection.touchArea);
			}
		}

		if (panel.title != null) {
			canvas.drawText(panel.title, getWidth() / 2f, titlePaint.getTextSize() * 1.5f, titlePaint);
		}
		// A summary sits on its selection's touch area; the others stack up from the bottom.
		float bottom = getHeight() - summaryPaint.getTextSize() * 1.5f;
		for (PrivSelection selection : panel.selections) {
			String text = summaries.get(selection.id);
			if (text == null) {
				continue;
			}
			if (selection.touchArea != null) {
				canvas.drawText(text, selection.touchArea.exactCenterX(), selection.touchArea.exactCenterY() + summaryPaint.getTextSize() / 3, summaryPaint);
			} else {
				canvas.drawText(text, getWidth() / 2f, bottom, summaryPaint);
				bottom -= summaryPaint.getTextSize() * 1.2f;
			}
		}
	}

	public void drawEffect(Canvas canvas, EffectItem effect, Rect area) {
		if (effect == null || effect.drawableRes == 0) {
			return;
		}
		if (effect.type == EffectItem.EffectType.EFFECT_GETTING_DARKER) {
			canvas.drawRect(area, darkPaint);
		}
		Drawable drawable = getContext().getDrawable(effect.drawableRes);
		drawable.setBounds(area);
		drawable.draw(canvas);
	}

	/** A rotary or wheel step: clockwise (negative scroll) picks the next candidate. */
	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		Panel panel = getPanel();
		if (event.getAction() == MotionEvent.ACTION_SCROLL && panel != null && panel.changeMode == Panel.ChangeMode.CHANGE_CANDIDATE_BY_SCROLL) {
			float value = event.getAxisValue(MotionEvent.AXIS_SCROLL);
			if (value == 0) {
				value = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
			}
			if (value != 0) {
				step(panel, value < 0 ? 1 : -1);
				return true;
			}
		}
		return super.onGenericMotionEvent(event);
	}

	/** Moves the focused selection's candidate by delta within its candidates and applies it. */
	public void step(Panel panel, int delta) {
		if (focus >= panel.selections.size()) {
			return;
		}
		PrivSelection selection = panel.selections.get(focus);
		int index = selection.selectedIndex + delta;
		if (index < 0 || index >= selection.candidates.size()) {
			return;
		}
		selection.setSelectedIndex(index);
		watchface.applySetting(selection.id, selection.candidates.get(index).id);
		setSelectionSummary(selection.id, watchface.getSetting(selection.id));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - downX;
			float dy = event.getY() - downY;
			if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledPagingTouchSlop() && Math.abs(dx) > Math.abs(dy)) {
				setPanel(current + (dx < 0 ? 1 : -1));
			} else {
				tap((int) event.getX(), (int) event.getY());
			}
		}
		return true;
	}

	/** On a touch panel, focuses the selection under the point and posts its candidate's id. */
	public void tap(int x, int y) {
		Panel panel = getPanel();
		if (panel == null || panel.changeMode != Panel.ChangeMode.CHANGE_CANDIDATE_BY_TOUCH) {
			return;
		}
		for (int i = 0; i < panel.selections.size(); i++) {
			PrivSelection selection = panel.selections.get(i);
			if (selection.touchArea != null && selection.touchArea.contains(x, y)) {
				focus = i;
				invalidate();
				Candidate candidate = selection.getSelectedCandidate();
				if (candidate != null) {
					viewModel.getCandidateClickEvent().post(candidate.id);
				}
				return;
			}
		}
	}
}
