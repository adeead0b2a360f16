/*
 * Reports cutout presence and top inset from the platform DisplayCutout in the decor view's root
 * window insets, an API available from Android P. Both methods give false or 0 when there are no
 * insets yet, such as before the view is attached, or when no cutout is reported.
 */
package app.cutout.impl;

import android.os.Build.VERSION_CODES;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.RequiresApi;

import app.notch.api.BaseNotchProvider;

public class DisplayCutoutFallback extends BaseNotchProvider {

    @RequiresApi(api = VERSION_CODES.P)
    @Override
    public boolean isSupported(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return false;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        // An empty bounding-rect list still counts as a cutout here; only a null list or null
        // cutout gives false.
        if (displayCutout != null && displayCutout.getBoundingRects() != null) {
            return true;
        }
        return false;
    }

    @RequiresApi(api = VERSION_CODES.P)
    @Override
    public int getHeight(Window window) {
        WindowInsets windowInsets = window.getDecorView().getRootWindowInsets();
        if (windowInsets == null) {
            return 0;
        }
        DisplayCutout displayCutout = windowInsets.getDisplayCutout();
        if (displayCutout != null && displayCutout.getBoundingRects() != null) {
            // getSafeInsetTop is the distance in pixels from the top edge that content must avoid.
            return displayCutout.getSafeInsetTop();
        }
        return 0;
    }

}
