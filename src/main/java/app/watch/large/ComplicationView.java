/*
 * Surface that presenters draw into: it scales bitmaps into inline images, takes built
 * complication text, a content description and the type of complication being shown.
 */
package app.watch.large;

import android.graphics.Bitmap;

import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationText;

public interface ComplicationView {
    public ComplicationImage toImage(Bitmap bitmap, float distanceFromParentToIcon);
    public void showItem(ComplicationText complicationText);
    public void setContentDescription(String contentDescription);
    public void setItem(ComplicationText complicationText);
    public void setComplicationType(ComplicationType complicationType);
}
