/*
 * Static wrappers around the platform DisplayCutout. One builds a cutout from safe insets, four
 * bounding rects and waterfall insets; the other reads a cutout's waterfall insets.
 */
package app.core;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.DisplayCutout;

public abstract class DisplayCutouts {

    public static DisplayCutout createDisplayCutout(Insets insets, Rect rect, Rect rect2, Rect rect3, Rect rect4, Insets insets2) {
        DisplayCutout displayCutout = new DisplayCutout(insets, rect, rect2, rect3, rect4, insets2);
        return displayCutout;
    }

    public static Insets getWaterfallInsets(DisplayCutout displayCutout) {
        Insets waterfallInsets = displayCutout.getWaterfallInsets();
        return waterfallInsets;
    }
}
