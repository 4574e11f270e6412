/*
 * Talks to the face's two bound services through Messenger, the way a companion or backup client
 * would. request sends one message with a reply handler on the main looper, then runs the looper
 * for a second so the reply arrives. resultXml builds a result document from a fresh WatchSettings
 * holding the chosen values. The companion test checks the identity fields, both XML documents and
 * a 360-pixel PNG preview that follows the selections sent, without writing the result file. The
 * backup test reads a running face's saved selections and restores new ones into it.
 */
package com.samsung.android.watch.watchface.large;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.resources.settings.WatchSettings;
import app.watch.large.FaceHost;
import app.watch.large.HeartRateItem;
import app.watch.large.LargeWatchFace;
import app.watch.large.StepsItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoundServicesTest {
	public static final String SETTINGS = "com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml";
	public static final String RESULT = "com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml";

	@After
	public void tearDown() {
		FaceHost.reset();
	}

	/** Sends one request to the bound service and returns its answer. */
	public static Message request(Service service, int what, Bundle data) {
		// A one-element array lets the anonymous handler pass the reply out.
		Message[] answer = new Message[1];
		Message request = Message.obtain(null, what);
		request.setData(data);
		request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message reply) {
				// The reply is copied because the looper recycles a message once handleMessage
				// returns.
				answer[0] = Message.obtain(reply);
			}
		});
		try {
			new Messenger(service.onBind(new Intent())).send(request);
		} catch (Exception e) {
			// A failed send turns into a test failure.
			throw new AssertionError(e);
		}
		// Without this looper run, the reply handler would not run and answer[0] would stay null.
		FaceHost.run(1);
		return answer[0];
	}

	public static String resultXml(String... selections) throws Exception {
		// The null result file is cast to String to choose that constructor overload; only the
		// toXml output is used.
		WatchSettings settings = new WatchSettings(RuntimeEnvironment.getApplication(), SETTINGS, (String) null);
		settings.load();
		// Selections come as key and value pairs; an odd count makes selections[i + 1] throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < selections.length; i += 2) {
			settings.setSetting(selections[i], selections[i + 1]);
		}
		return settings.toXml();
	}

	@Test
	public void companionAnswersWithTheConfigSelectionsAndAPreviewWithoutSaving() throws Exception {
		CompanionConfigListenerService service = Robolectric.buildService(CompanionConfigListenerService.class).create().get();
		Bundle answer = request(service, 0, new Bundle()).getData();
		assertEquals("Large", answer.getString("name"));
		assertEquals("com.samsung.android.watch.watchface.large", answer.getString("packageName"));
		assertEquals("com.samsung.android.watch.watchface.large.LargeWatchFaceService", answer.getString("serviceName"));
		assertTrue(answer.getString("resultXml").contains("\"bottom_date\""));
		// settingsXml holds the setting definitions, which include the default color_18.
		assertTrue(answer.getString("settingsXml").contains("color_18"));
		byte[] png = answer.getByteArray("preview");
		Bitmap preview = BitmapFactory.decodeByteArray(png, 0, png.length);
		assertEquals(360, preview.getWidth());
		// Pixel 123,180 lies on a digit, which is white under the default colour.
		assertEquals(0xFFFFFFFF, preview.getPixel(123, 180));

		Bundle selections = new Bundle();
		selections.putString("resultXml", resultXml("color", "color_1", "complication-bottom", "bottom_steps"));
		answer = request(service, 0, selections).getData();
		png = answer.getByteArray("preview");
		preview = BitmapFactory.decodeByteArray(png, 0, png.length);
		// With color_1 sent, the preview's digit pixel takes that colour.
		assertEquals(0xFFFE413F, preview.getPixel(123, 180));
		assertTrue(((LargeWatchFace) service.config.face).bottomComplication instanceof StepsItem);
		assertTrue(answer.getString("resultXml").contains("\"color_18\""));
		// The returned resultXml still holds color_18 and no result file exists, so building a
		// preview saves nothing.
		assertFalse(new File(service.getFilesDir(), RESULT).exists());
	}

	@Test
	public void backupGetsAndRestoresTheSettingsOfARunningFace() throws Exception {
		FaceHost host = FaceHost.start();
		host.face().applySetting("color", "color_5");
		BackupAndRestoreService service = Robolectric.buildService(BackupAndRestoreService.class).create().get();
		Message answer = request(service, 0, new Bundle());
		// Request 0 is answered with what 1, whose resultXml holds the running face's color_5.
		assertEquals(1, answer.what);
		assertTrue(answer.getData().getString("resultXml").contains("\"color_5\""));

		Bundle restore = new Bundle();
		restore.putString("resultXml", resultXml("color", "color_2", "complication-top", "top_hr"));
		// Request 2 restores the sent selections and is answered with what 3. The live face then
		// shows color_2's colour and a HeartRateItem in the top slot.
		assertEquals(3, request(service, 2, restore).what);
		assertEquals(0xFFFF703F, host.face().timeItem.hourTens.getColor());
		assertTrue(host.face().topComplication instanceof HeartRateItem);
	}
}
