/*
 * The watch-face service. createWatchFace uses headless display mode when properties.g() is true
 * and normal mode otherwise. createEngine wraps the face in an engine that redraws once per
 * second. getApiVersion reports 1.
 */
package com.samsung.android.watch.watchface.large;

import android.view.SurfaceHolder;

import c.a0.g.c0;
import c.a0.g.s;

import app.resources.WatchFaceBase;
import app.resources.WatchFaceEngine;
import app.resources.WatchFaceService;
import app.resources.mode.DisplayMode;
import app.watch.large.LargeWatchFace;

import java.util.concurrent.TimeUnit;

public class LargeWatchFaceService extends WatchFaceService {
    /**
     * 1000 ms between frames, passed to every engine that createEngine builds.
     */
    public static final long frameIntervalMillis = TimeUnit.SECONDS.toMillis(1L);

    @Override
    public int getApiVersion() {
        return 1;
    }

    @Override
    public s createEngine(WatchFaceBase watchFace, SurfaceHolder surfaceHolder, c0 properties) {
        return new WatchFaceEngine(watchFace, this, surfaceHolder, properties, frameIntervalMillis);
    }

    @Override
    public WatchFaceBase createWatchFace(c0 properties) {
        DisplayMode displayMode = DisplayMode.NORMAL;

        if (properties.g()) {
            displayMode = DisplayMode.ANDROIDX_HEADLESS;
        }

        return new LargeWatchFace(this, displayMode, null);
    }
}
