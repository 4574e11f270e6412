/*
 * Answers each companion message on the main looper. onCompanionMessageReceived loads the saved
 * selections and applies either the request's "resultXml" or the saved selections to the face. It
 * then returns the settings asset, the saved selections, the face's name, package and service, and
 * a freshly drawn PNG preview. The reply copies the request's what. setConfig must run before any
 * message arrives, since the answer reads config outside any try.
 */
package app.resources.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import app.resources.CompanionConfig;
import app.resources.settings.WatchSettings;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * A bound service that answers the companion's requests (messages over a Messenger, answered to
 * their replyTo with the same what) with the face's name, package and service, its settings, its
 * saved selections and a PNG preview. Selections in a request ("resultXml") are previewed only.
 */
public abstract class CompanionListenerService extends Service {
	public CompanionConfig config;

	public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message request) {
			Message reply = Message.obtain(null, request.what);
			reply.setData(onCompanionMessageReceived(request.getData()));
			try {
				// A request without a replyTo is still fully handled, including the face update
				// and the preview render, but its answer is dropped.
				if (request.replyTo != null) {
					request.replyTo.send(reply);
				}
			} catch (RemoteException e) {
				Log.w("CompanionListenerService", "reply failed: " + e);
			}
		}
	});

	public void setConfig(CompanionConfig config) {
		this.config = config;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	public Bundle onCompanionMessageReceived(Bundle data) {
		Bundle answer = new Bundle();
		try {
			WatchSettings saved = new WatchSettings(this, config.settingsFile, config.resultFile);
			saved.load();
			String requested = data == null ? null : data.getString("resultXml");
			Element root = WatchSettings.parse(requested != null ? requested : saved.toXml());
			// The first message loads the face with the chosen root. Later messages reapply each
			// key's selection through applySetting on the already loaded face. The result file is
			// left untouched either way.
			if (!config.face.loaded) {
				config.face.root = root;
				config.face.load();
			} else {
				WatchSettings preview = new WatchSettings(this, config.settingsFile, root);
				preview.load();
				for (String key : preview.getKeys()) {
					config.face.applySetting(key, preview.getString(key));
				}
			}
			try (InputStream in = getAssets().open(config.settingsFile)) {
				answer.putString("settingsXml", new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
			answer.putString("resultXml", saved.toXml());
		} catch (Exception e) {
			Log.w("CompanionListenerService", "settings failed: " + e);
		}
		answer.putString("name", config.name);
		answer.putString("packageName", config.packageName);
		answer.putString("serviceName", config.serviceName);
		Bitmap bitmap = Bitmap.createBitmap(config.size.getWidth(), config.size.getHeight(), Bitmap.Config.ARGB_8888);
		// The face is resized to config.size before drawing, so its layout matches the bitmap of
		// that size.
		config.face.resize(config.size);
		config.face.draw(new Canvas(bitmap));
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
		answer.putByteArray("preview", png.toByteArray());
		return answer;
	}
}
