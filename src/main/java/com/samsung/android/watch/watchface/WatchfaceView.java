/*
 * A View that hands its drawing to a watch-face object set from outside. onDraw draws nothing
 * until a face is set and the view has a nonzero size. onSizeChanged records the new size and
 * passes it on to the face if one is already set.
 */
package com.samsung.android.watch.watchface;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Size;
import android.view.View;

import app.resources.WatchFaceBase;
import app.resources.util.AppLog;

public class WatchfaceView extends View {
    public WatchFaceBase mWatchface = null;
    public int mWidth = 0;
    public int mHeight = 0;

    public WatchfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mWatchface == null) {
            AppLog.i("WatchfaceView", "mWatchface is null!!");
            return;
        }

        // Both fields stay 0 until the first size change, so a draw requested before layout is
        // only logged and skipped.
        if (mWidth == 0 || mHeight == 0) {
            AppLog.i("WatchfaceView", "mWidth:" + mWidth + " mHeight:" + mHeight);
            return;
        }

        mWatchface.draw(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;
        AppLog.i("WatchfaceView", "size changed " + oldw + "x" + oldh + " -> " + w + "x" + h);

        // A face set later through setWatchface gets no resize here; setWatchface only stores the
        // reference.
        if (mWatchface != null) {
            mWatchface.resize(new Size(w, h));
        }
    }

    public void setWatchface(WatchFaceBase watchface) {
        mWatchface = watchface;
    }
}
