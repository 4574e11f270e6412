/*
 * Sets up analytics when the process starts, passing a map of two watch-face codes to their
 * feature names, before any activity or service of the app runs.
 */
package com.samsung.android.watch.watchface.large;

import android.app.Application;
import android.util.Log;

import app.resources.analytics.Analytics;

import java.util.HashMap;
import java.util.Map;

public class LargeWatchFaceApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("LargeWatchFaceApplication", "onCreate: start");
        Map<String, String> _watchFaceInfoMap = new HashMap<>();
        _watchFaceInfoMap.put("WF1001", "top_battery");
        _watchFaceInfoMap.put("WF1000", "bottom_date");
        Analytics.init(this, _watchFaceInfoMap);
    }
}
