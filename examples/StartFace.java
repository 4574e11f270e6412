import android.graphics.Bitmap;
import android.os.SystemClock;

import app.watch.large.FaceHost;
import app.watch.large.LargeWatchFace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the watch face as its host would, under Robolectric, on this machine's clock: binds LargeWatchFaceService, asks
 * for an engine on a 360x360 surface, lets the live face run a few seconds, writes the face to
 * target/face.png and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFace {
	@Test
	public void start() throws Exception {
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		FaceHost host = FaceHost.start();
		FaceHost.run(3);
		try (FileOutputStream out = new FileOutputStream("target/face.png")) {
			host.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		LargeWatchFace face = host.face();
		System.out.println("time " + host.time());
		System.out.println("top " + face.topItem.getComplicationType() + ": " + FaceHost.text(face.topItem.normalNode));
		System.out.println("bottom " + face.bottomItem.getComplicationType() + ": " + FaceHost.text(face.bottomItem.normalNode));
		System.out.println("wrote target/face.png");
		host.engine.onDestroy();
		FaceHost.reset();
	}
}
