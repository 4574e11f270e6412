/*
 * Full-screen widget item that renders one complication's content as a large, centered line of
 * text and reports double taps. Presenters call setItem with the content they built. The item
 * stores it, wraps it with font, offset and the palette's current color, and pushes the result to
 * its text widget. It hands itself to the palette's color-index holder in onCreate, and a(Integer)
 * redraws the stored content so that color changes show. A double tap on the black background
 * reports the type last set by a presenter.
 */
package app.watch.large;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.util.Size;

import com.samsung.android.watch.watchface.widget.FaceWidget;
import com.samsung.android.watch.watchface.widget.FillColorWidget;
import com.samsung.android.watch.watchface.widget.TextWidget;

import c.a0.g.p;

import app.widget.item.WidgetItem;
import app.resources.mode.DisplayMode;
import app.resources.text.ComplicationImage;
import app.resources.text.ComplicationOffset;
import app.resources.text.ComplicationText;
import app.resources.text.ComplicationText.ComplicationTextBuilder;

public class LargeComplicationItem extends WidgetItem implements p<Integer>, ComplicationView {

    public TextWidget textWidget = null;
    public ColorPalette palette = null;
    /**
     * Stays IGNORE until a presenter calls setComplicationType; this is the value reported on a
     * double tap.
     */
    public ComplicationType complicationType = ComplicationType.IGNORE;
    public ComplicationListener listener = null;
    /**
     * Last unstyled content, kept so that a color change can restyle it.
     */
    public ComplicationText content = null;
    /**
     * The text box starts 10 pixels left of the widget origin and is 380 by 136; the 136 matches
     * the line height used in toImage.
     */
    public static final Point textPosition = new Point(-10, 112);
    public static final Size textSize = new Size(380, 136);
    public DoubleTapDetector tapDetector = null;

    public LargeComplicationItem(Context context, DisplayMode mode, ColorPalette palette, ComplicationListener listener) {
        super(context, "LargeComplicationDetailViewItem", mode);
        this.palette = palette;
        this.listener = listener;
        this.tapDetector = new DoubleTapDetector(new DoubleTapDetector.DoubleTapListener() {
            @Override
            public boolean onDoubleTap(int action, int x, int y, long eventTime) {
                // complicationType is read when the tap fires, so the type in effect at that
                // moment is reported, not the one from construction.
                LargeComplicationItem.this.listener.onTypeChanged(LargeComplicationItem.this.complicationType);
                return true;
            }
        });
    }

    @Override
    public void onCreate() {
        FaceWidget background = new FillColorWidget();
        background.setPosition(0, 0);
        background.setSize(LargeWatchFace.width, LargeWatchFace.height);
        background.setColor(Color.BLACK);
        background.addTapListener(tapDetector);
        getWidget().add(background);
        textWidget = new TextWidget();
        textWidget.setPosition(textPosition.x, textPosition.y);
        textWidget.setSize(textSize.getWidth(), textSize.getHeight());
        textWidget.setAlign(TextWidget.Align.CENTER);
        getWidget().add(textWidget);
        // This runs only after textWidget exists, because a(Integer) leads to setItem, which
        // writes to textWidget.
        palette.getColorIndex().a(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Palette is nulled after this, so a later setItem call would fail.
        palette.getColorIndex().f(this);
        palette = null;
    }

    @Override
    public void a(Integer obj) {
        // With nothing stored yet, content is null and setItem returns at once.
        setItem(content);
    }

    @Override
    public ComplicationImage toImage(Bitmap bitmap, float distanceFromParentToIcon) {
        // Fractions outside 0 to 1 fall back to 0.75; a null bitmap yields a null image.
        if (distanceFromParentToIcon < 0.0f || distanceFromParentToIcon > 1.0f) {
            distanceFromParentToIcon = 0.75f;
        }
        if (bitmap == null)
            return null;

        // Width keeps the bitmap's aspect ratio at a height of 136, so a 60 by 40 bitmap gives
        // 204. The last value is 136 times the fraction, so 0.75 gives 102.
        int width = (int) (((float) bitmap.getWidth() / (float) bitmap.getHeight()) * 136.0f);
        int height = (int) (136.0f * distanceFromParentToIcon);
        return new ComplicationImage(bitmap, width, 136, height);
    }

    @Override
    public void setItem(ComplicationText complicationText) {
        // Null is ignored, so the previous content stays on screen.
        if (complicationText == null) {
            return;
        }

        content = complicationText;
        ComplicationTextBuilder complicationTextBuilder = new ComplicationTextBuilder();
        complicationTextBuilder.setFont("sec-medium", 100.0f);
        // The color is read on every call, so redrawing the stored content picks up a new palette
        // selection or the ambient override.
        complicationTextBuilder.setColor(palette.getCurrentColor().value);
        complicationTextBuilder.setOffset(new ComplicationOffset(0, 102));
        complicationTextBuilder.append(content);
        complicationTextBuilder.applyStyle();
        complicationTextBuilder.applyLayout();
        textWidget.setTextNodes(complicationTextBuilder.build());
    }

    @Override
    public void showItem(ComplicationText complicationText) {
    }

    @Override
    public void setComplicationType(ComplicationType complicationType) {
        this.complicationType = complicationType;
    }

    @Override
    public void setContentDescription(String str) {
    }
}
