package app.stylizer;

import com.samsung.android.watch.watchface.WatchfaceView;

import app.resources.WatchFaceBase;

/**
 * A customization screen: the preview view and the face it edits.
 */
public interface IWatchfaceConfig {
	WatchfaceView getWatchfaceView();

	WatchFaceBase getWatchface();
}
