/*
 * A data-transfer service that exports and imports the watch face's result XML file. getData reads
 * the file and returns its text under the key "resultXml" in a message with what set to 1. setData
 * writes that key's text back to the same file, reloads the settings and replies with what set to
 * 3.
 */
package com.samsung.android.watch.watchface.large;

import android.os.Bundle;
import android.os.Message;

import app.resources.service.DataTransferService;
import app.resources.settings.WatchSettings;

public class BackupAndRestoreService extends DataTransferService {
    public static String logTag = "BackupAndRestoreService";

    @Override
    public void onCreate() {
        super.onCreate();

        android.util.Log.e(logTag, "onCreate()");
    }

    @Override
    public Message getData(Bundle data) {
        android.util.Log.e(logTag, "getData");

        Message msg = Message.obtain(null, 1);

        // Get configuration data file.
        String resultXml = readFile("com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml");

        // The caller's bundle is reused: the file text is added to it and the same bundle goes
        // back in the reply.
        data.putString("resultXml", resultXml);
        msg.setData(data);
        return msg;
    }

    @Override
    public Message setData(Bundle data) {
        android.util.Log.e(logTag, "setData");

        Message msg = Message.obtain(null, 3);

        // Update configuration data file.
        String resultXml = data.getString("resultXml");
        writeFile("com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml", resultXml.getBytes());

        // This runs after the write, so the reload happens once the new file is in place.
        WatchSettings.refresh(getApplicationContext());

        return msg;
    }
}
