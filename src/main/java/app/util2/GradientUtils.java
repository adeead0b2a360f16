/*
 * Builds GradientDrawables from a colour array and an orientation; the vertical helper fixes the
 * orientation to top-to-bottom.
 */
package app.util2;

import android.graphics.drawable.GradientDrawable;

import androidx.annotation.ColorInt;

@SuppressWarnings("SameParameterValue")
public class GradientUtils {

    public static GradientDrawable createVerticalGradient(@ColorInt int[] colors) {
        return createGradient(colors, GradientDrawable.Orientation.TOP_BOTTOM);
    }

    public static GradientDrawable createGradient(@ColorInt int[] colors, GradientDrawable.Orientation orientation) {
        // A new drawable is made on each call, so callers never share mutable drawable state.
        GradientDrawable gd = new GradientDrawable();
        gd.setOrientation(orientation);
        gd.setColors(colors);
        return gd;
    }
}
