package app.resources.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A bound service that moves files of the app's files folder: a request message with what=0 is
 * answered by getData, one with what=2 by setData; the answer goes to the request's replyTo.
 */
public abstract class DataTransferService extends Service {
	public static final int GET_DATA = 0;
	public static final int SET_DATA = 2;

	public final Messenger messenger = new Messenger(new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message request) {
			Message reply;
			if (request.what == GET_DATA) {
				reply = getData(request.getData());
			} else if (request.what == SET_DATA) {
				reply = setData(request.getData());
			} else {
				return;
			}
			try {
				if (request.replyTo != null) {
					request.replyTo.send(reply);
				}
			} catch (RemoteException e) {
				Log.w("DataTransferService", "reply failed: " + e);
			}
		}
	});

	public abstract Message getData(android.os.Bundle data);

	public abstract Message setData(android.os.Bundle data);

	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	/**
	 * The file's text, or null when it is missing.
	 */
	public String readFile(String name) {
		File file = new File(getFilesDir(), name);
		try {
			return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
		} catch (Exception e) {
			Log.w("DataTransferService", "read failed: " + e);
			return null;
		}
	}

	public void writeFile(String name, byte[] bytes) {
		try (FileOutputStream out = new FileOutputStream(new File(getFilesDir(), name))) {
			out.write(bytes);
		} catch (Exception e) {
			Log.w("DataTransferService", "write failed: " + e);
		}
	}
}
