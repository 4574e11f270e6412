package app.stylizer.config;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.watch.watchface.WatchfaceView;
import com.samsung.android.watch.watchface.large.R;
import com.samsung.watchface.stylizer.stylize.PrivSelection;

import app.resources.WatchFaceBase;
import app.stylizer.panel.Panel;
import c.a0.g.f0.EditorSession;

import java.util.ArrayList;

/**
 * Base of a customization screen: the face preview with the stylizer view over it. A subclass
 * makes the face in initWatchfaceView, adds its panels in initPanels and handles candidate clicks
 * in initButtonActions; each hook's subclass override calls super.
 */
public abstract class WatchfaceConfigActivity extends Activity {
	public ArrayList<Panel> panels = new ArrayList<>();
	public WatchFaceBase watchface;
	public WatchfaceView watchfaceView;
	public StylizerView stylizerView;
	public StylizerViewModel viewModel = new StylizerViewModel();
	public EditorSession editorSession;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.watchface_config);
		watchfaceView = findViewById(R.id.preview);
		stylizerView = findViewById(R.id.stylizer);
		initWatchfaceView();
		editorSession = new EditorSession(this, watchface);
		initPanels();
		initLayout();
		updateTexts();
		initButtonActions();
	}

	public void initWatchfaceView() {
	}

	public void initPanels() {
		panels.clear();
	}

	/** Hands the panels, the face and the events to the stylizer view, which takes rotary input. */
	public void initLayout() {
		stylizerView.setPanels(panels, watchface, viewModel);
		stylizerView.requestFocus();
	}

	/** Each selection's summary is, by default, the face's setting of the same key. */
	public void updateTexts() {
		for (Panel panel : panels) {
			for (PrivSelection selection : panel.selections) {
				stylizerView.setSelectionSummary(selection.id, watchface.getSetting(selection.id));
			}
		}
	}

	public void initButtonActions() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		editorSession.onActivityResult(requestCode, resultCode, data);
	}

	/** Editing ends with the screen. */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		watchface.setEditing(false);
		watchface.onDestroy();
	}
}
