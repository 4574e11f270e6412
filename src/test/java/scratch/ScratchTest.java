package scratch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.SurfaceHolder;
import android.view.Surface;

import app.resources.WatchFaceService;
import app.watch.large.LargeWatchFace;
import com.samsung.android.watch.watchface.large.LargeWatchFaceService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScratchTest {
    @Test
    public void run() throws Exception {
        long a = System.currentTimeMillis();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        long b = System.currentTimeMillis();
        SystemClock.setCurrentTimeMillis(1700000000000L); System.out.println("icu " + android.icu.util.Calendar.getInstance().getTimeInMillis() + " date " + new java.util.Date() + " clock " + java.time.Instant.now()); System.out.println("currentTimeMillis delta " + (b - a) + " uptime " + SystemClock.uptimeMillis());
        LargeWatchFaceService service = Robolectric.buildService(LargeWatchFaceService.class).create().get();
        WatchFaceService.HostEngine engine = (WatchFaceService.HostEngine) service.onCreateEngine();
        final Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
        SurfaceHolder holder = new SurfaceHolder() {
            public void addCallback(Callback c) {}
            public void removeCallback(Callback c) {}
            public boolean isCreating() { return false; }
            public void setType(int t) {}
            public void setFixedSize(int w, int h) {}
            public void setSizeFromLayout() {}
            public void setFormat(int f) {}
            public void setKeepScreenOn(boolean s) {}
            public Canvas lockCanvas() { return new Canvas(bitmap); }
            public Canvas lockCanvas(Rect r) { return new Canvas(bitmap); }
            public void unlockCanvasAndPost(Canvas c) {}
            public Rect getSurfaceFrame() { return new Rect(0, 0, 360, 360); }
            public Surface getSurface() { return null; }
        };
        engine.onCreate(holder);
        engine.onSurfaceChanged(holder, 0, 360, 360);
        engine.onVisibilityChanged(true);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        try (FileOutputStream out = new FileOutputStream("target/scratch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        LargeWatchFace face = (LargeWatchFace) engine.face;
        System.out.println("top " + face.topItem.getValue() + " bottom " + face.bottomItem.getValue());
        engine.watchState.ambient.g(true);
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("layout " + app.offload.device.LowPowerDisplay.getLayout());
        try (FileOutputStream out = new FileOutputStream("target/scratch2.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
