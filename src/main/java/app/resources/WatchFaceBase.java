package app.resources;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.FaceWidget;

import app.resources.data.ModelRegistry;
import app.resources.mode.DisplayMode;
import app.resources.settings.WatchSettings;
import app.resources.text.ComplicationText;
import app.widget.item.WidgetItem;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.List;

/**
 * A face: a widget tree (the scene) built once by createScene, the items that own parts of it,
 * and the state they follow. An item shows preview data while the face is not live (editing,
 * not shown, or not in NORMAL mode), and is active while the live face is interactive.
 */
public abstract class WatchFaceBase {
	public Context context;
	public Size size;
	public Size viewSize;
	public DisplayMode mode;
	public UpdateListener listener;
	/**
	 * Selections to read instead of the result file, or null.
	 */
	public Element root = null;
	public c.a0.g.f_2 tapView = null;
	public final FaceWidget scene = new FaceWidget();
	public final ArrayList<WidgetItem> items = new ArrayList<>();
	public List content = new ArrayList<>();
	public boolean loaded = false;
	public boolean ambient = false;
	public boolean shown = false;
	public boolean editing = false;

	public WatchFaceBase(Context context, Size size, DisplayMode mode, UpdateListener listener) {
		this.context = context;
		this.size = size;
		this.viewSize = size;
		this.mode = mode;
		this.listener = listener;
		ModelRegistry.getInstance().setContext(context.getApplicationContext());
		ComplicationText.setContext(context.getApplicationContext());
		scene.setGeometry(0, 0, size.getWidth(), size.getHeight());
		scene.setOnInvalidate(this::invalidate);
	}

	public abstract void createScene();

	/**
	 * Builds the scene once, starts its items and tells them the face's state.
	 */
	public void load() {
		if (loaded) {
			return;
		}
		loaded = true;
		createScene();
		for (WidgetItem item : new ArrayList<>(items)) {
			item.onStart();
		}
		updateState();
		setComplicationsVisible(ambient);
	}

	public final void invalidate() {
		if (listener != null) {
			listener.onNeedToUpdate();
		}
	}

	public FaceWidget getRoot() {
		return scene;
	}

	/**
	 * The face's box, onto which the slot bounds are mapped.
	 */
	public Rect getLayout() {
		return new Rect(0, 0, size.getWidth(), size.getHeight());
	}

	public void addWidget(WidgetItem item) {
		items.add(item);
		scene.add(item.getWidget());
		if (loaded) {
			item.setVisible(isPreview());
			item.setActive(isInteractive());
		}
	}

	public void removeWidget(WidgetItem item) {
		items.remove(item);
		scene.remove(item.getWidget());
		item.destroy();
	}

	public void draw(Canvas canvas) {
		canvas.save();
		canvas.scale((float) viewSize.getWidth() / size.getWidth(), (float) viewSize.getHeight() / size.getHeight());
		scene.draw(canvas);
		canvas.restore();
	}

	public void resize(Size newSize) {
		viewSize = newSize;
		invalidate();
	}

	public boolean isAmbient() {
		return ambient;
	}

	public final boolean isPreview() {
		return editing || !shown || mode != DisplayMode.NORMAL;
	}

	public final boolean isInteractive() {
		return shown && !ambient;
	}

	/**
	 * Tells every item the face's state: active first, so a live time item starts its animation
	 * when it is then told it is no longer showing a preview.
	 */
	public final void updateState() {
		for (WidgetItem item : new ArrayList<>(items)) {
			item.setActive(isInteractive());
			item.setVisible(isPreview());
		}
		invalidate();
	}

	public void onVisibilityChanged(boolean visible) {
		shown = visible;
		updateState();
	}

	/**
	 * The host's ambient change: the face's hook, then the items hide or show with their
	 * animations, then the complications follow, and on entering ambient a snapshot is rendered.
	 */
	public final void setAmbient(boolean ambientMode) {
		ambient = ambientMode;
		onAmbientModeChanged(ambientMode);
		ArrayList<Animator> animators = new ArrayList<>();
		for (WidgetItem item : new ArrayList<>(items)) {
			item.setHiding(ambientMode, true, animators);
		}
		AnimatorSet set = new AnimatorSet();
		set.playTogether(animators);
		set.start();
		updateState();
		setComplicationsVisible(ambientMode);
		if (ambientMode) {
			renderSnapshot();
		}
	}

	public void onAmbientModeChanged(boolean ambientMode) {
	}

	public void setComplicationsVisible(boolean ambient) {
	}

	public void onWindowFocus(boolean hasFocus) {
	}

	public void renderSnapshot() {
	}

	public boolean isSnapshotEnabled() {
		return mode == DisplayMode.NORMAL;
	}

	/**
	 * While on, the items leave out what the low-power display draws itself.
	 */
	public void setSnapshotMode(boolean value) {
		for (WidgetItem item : new ArrayList<>(items)) {
			item.setDimmed(value);
		}
	}

	public void updateAll() {
		WatchSettings settings = getSettings();
		if (settings != null) {
			applyAllSettings(settings.getKeys());
		}
		invalidate();
	}

	public void applyAllSettings(List<String> keys) {
	}

	public void applySetting(String selection, String candidate) {
	}

	public WatchSettings getSettings() {
		return null;
	}

	public int getSettingValue(int index) {
		return -1;
	}

	public String getStringSetting(String key) {
		return null;
	}

	public int getSelectedIndex(int index) {
		return getSettingValue(index);
	}

	public String getSetting(String key) {
		return getStringSetting(key);
	}

	public void setEditing(boolean value) {
		editing = value;
		updateState();
		if (!value) {
			onSettingsDone();
		}
	}

	public void onSettingsDone() {
	}

	/**
	 * The (slot, content description) pairs the face reports for its complications.
	 */
	public void applyContent(List pairs) {
		content = pairs;
	}

	public void onDestroy() {
		for (WidgetItem item : new ArrayList<>(items)) {
			removeWidget(item);
		}
	}
}
