/*
 * A companion-listener service that, when created, builds a configuration describing this watch
 * face for the companion side. The configuration holds a face instance in companion-customization
 * mode at 360x360, the display name, the settings and result XML file names, and the package and
 * service names. Incoming companion messages are only logged and then passed to the base class
 * unchanged.
 */
package com.samsung.android.watch.watchface.large;

import android.os.Bundle;
import android.util.Size;

import app.resources.CompanionConfig;
import app.resources.mode.DisplayMode;
import app.watch.large.LargeWatchFace;
import app.resources.service.CompanionListenerService;

public class CompanionConfigListenerService extends CompanionListenerService {
    public static String logTag = "CompanionConfigListenerService";

    @Override
    public void onCreate() {
        super.onCreate();

        android.util.Log.e(logTag, "onCreate()");

        CompanionConfig.Builder builder = new CompanionConfig.Builder(
                new LargeWatchFace(getApplicationContext(), DisplayMode.COMPANION_CUSTOMIZATION, null),
                new Size(360, 360));
        builder.setName("Large");
        builder.setSettingsFile("com.samsung.android.watch.watchface.large.LargeWatchFaceService_settings.xml");
        // This is the same result file that BackupAndRestoreService reads and writes.
        builder.setResultFile("com.samsung.android.watch.watchface.large.LargeWatchFaceService_result.xml");
        builder.setPackageName(getPackageName());
        // The service name is built from the runtime package name, so package p gives
        // p.LargeWatchFaceService.
        builder.setServiceName(getPackageName() + ".LargeWatchFaceService");

        setConfig(builder.build());
    }

    @Override
    public Bundle onCompanionMessageReceived(Bundle data) {
        android.util.Log.e(logTag, "CompanionConfigListenerService::onCompanionMessageRecevied()");
        return super.onCompanionMessageReceived(data);
    }
}
