/*
 * Reports a notch when the window's package manager has a system feature whose name is decoded at
 * runtime. When that feature is present, the status bar height is used as the notch height.
 * getHeight calls isSupported first, so a null window or a missing feature gives zero.
 */
package app.cutout.impl;

import android.content.pm.PackageManager;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.util2.StatusBarUtils;
import app.notch.api.BaseNotchProvider;

import app.StringDecoder;

public class FeatureNotchProvider extends BaseNotchProvider {

    @Override
    @RequiresApi(api = 26)
    public boolean isSupported(Window window) {
        // A null window has no context to reach a package manager through, so it counts as
        // unsupported.
        if (window == null) {
            featureCode(true);
            return false;
        }
        PackageManager packageManager = window.getContext().getPackageManager();
        String notch0 = StringDecoder.decode(new byte[]{}, new byte[]{});
        return packageManager.hasSystemFeature(notch0);
    }

    @Override
    @RequiresApi(api = 26)
    public int getHeight(Window window) {
        if (!isSupported(window)) {
            return 0;
        }
        trackTime(false);
        // Reached only after isSupported passed, so the window is known to be non-null here.
        return StatusBarUtils.getStatusBarHeight(window.getContext());
    }

    public static long trackTime(boolean strict) {
        return -906548990945043965L;
    }

    public static int featureCode(boolean sof) {
        return -1208829802;
    }
}
