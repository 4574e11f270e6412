package app.resources.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Loads bitmaps from the app's assets.
 */
public class ImageLoader {
	public final Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}

	/** The decoded asset, or null (with a warning in the log) when it is missing or unreadable. */
	public Bitmap load(String assetPath) {
		Bitmap bitmap = null;
		try (InputStream in = context.getAssets().open(assetPath)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			// reported below
		}
		if (bitmap == null) {
			AppLog.w("ImageLoader", "cannot load " + assetPath);
		}
		return bitmap;
	}
}
