/*
 * Holds a fixed table of 18 named colors and two holder objects, one for the selected index and
 * one for an ambient flag, which other items read. getCurrentColor returns the last entry when the
 * ambient holder yields true. Otherwise it returns the entry at the selected index, read through
 * getColor, which falls back to index 17 when the index is out of range.
 */
package app.watch.large;

import android.util.Log;

import c.a0.g.m;

import app.resources.util.ColorUtil;

public class ColorPalette {
    public static class ColorEntry {
        public String name;
        public int value;
        public ColorEntry(String name, int value) {
            this.name = name;
            this.value = value;
        }
    }

    /**
     * LargeComplicationItem passes itself to this holder in onCreate and redraws its text through
     * a(Integer) using the palette's current color.
     */
    public final m<Integer> colorIndex = new m<>();
    public final m<Boolean> ambientFlag = new m<>();
    public final ColorEntry[] colors = new ColorEntry[] {
            new ColorEntry("color_1", ColorUtil.parseColor("#FFFE413F")),
            new ColorEntry("color_2", ColorUtil.parseColor("#FFFF703F")),
            new ColorEntry("color_3", ColorUtil.parseColor("#FFFF9E40")),
            new ColorEntry("color_4", ColorUtil.parseColor("#FFFECE3F")),
            new ColorEntry("color_5", ColorUtil.parseColor("#FFFFFF40")),
            new ColorEntry("color_6", ColorUtil.parseColor("#FFCFFF41")),
            new ColorEntry("color_7", ColorUtil.parseColor("#FF70FF41")),
            new ColorEntry("color_8", ColorUtil.parseColor("#FF3EFF70")),
            new ColorEntry("color_9", ColorUtil.parseColor("#FF3FFF9F")),
            new ColorEntry("color_10", ColorUtil.parseColor("#FF3FFFD0")),
            new ColorEntry("color_11", ColorUtil.parseColor("#FF3FFFFF")),
            new ColorEntry("color_12", ColorUtil.parseColor("#FF41CFFF")),
            new ColorEntry("color_13", ColorUtil.parseColor("#FF3F9FFF")),
            new ColorEntry("color_14", ColorUtil.parseColor("#FF8B8CFF")),
            new ColorEntry("color_15", ColorUtil.parseColor("#FFA98CFF")),
            new ColorEntry("color_16", ColorUtil.parseColor("#FFE48DFF")),
            new ColorEntry("color_17", ColorUtil.parseColor("#FFFF3FFF")),
            new ColorEntry("color_18", ColorUtil.parseColor("#FFFFFFFF")) };

    public ColorPalette() {
        // Index 17 is the last entry, color_18, the same one used for ambient and for bad indexes.
        colorIndex.g(17);
        ambientFlag.g(false);
    }

    /**
     * Bad indexes are logged and replaced by 17: getColor(18) and getColor(-1) both return
     * color_18 instead of throwing.
     */
    public final ColorEntry getColor(int index) {
        if (index < 0 || colors.length <= index) {
            Log.e("ColorStorage", "wrong color index:" + index);
            index = 17;
        }
        return colors[index];
    }

    public ColorEntry getCurrentColor() {
        // When the ambient holder yields true, the selected index is ignored and color_18 is
        // returned.
        return ambientFlag.b() ? getColor(17) : getColor(colorIndex.b());
    }

    /**
     * Returns the array field itself, so writes through it change the palette seen by every
     * caller.
     */
    public ColorEntry[] getColors() { return colors; }
    public m<Integer> getColorIndex() { return colorIndex; }
    public m<Boolean> getAmbientFlag() { return ambientFlag; }
}
