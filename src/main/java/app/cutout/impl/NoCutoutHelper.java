/*
 * Provider for devices with no known cutout API: it always reports no cutout and a height of 0.
 */
package app.cutout.impl;

import android.view.Window;

import app.notch.api.BaseNotchProvider;

public class NoCutoutHelper extends BaseNotchProvider {

    @Override
    public boolean isSupported(Window window) {
        return false;
    }

    @Override
    public int getHeight(Window window) {
        return 0;
    }

}
