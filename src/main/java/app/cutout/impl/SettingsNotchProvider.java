/*
 * Decides notch support by comparing a system property, read through PropertyReader, with a
 * decoded expected value. It then picks the height source from a global setting. A setting of 1
 * selects the status bar height. Any other value selects a dimension resource looked up by decoded
 * name, type and package, which falls back to the status bar height when no such resource exists.
 * Support does not depend on the window, so getHeight still checks for a null window after the
 * support test.
 */
package app.cutout.impl;

import android.content.Context;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.RequiresApi;

import app.util2.StatusBarUtils;
import app.cutout.device.PropertyReader;
import app.notch.api.BaseNotchProvider;

import app.StringDecoder;

public class SettingsNotchProvider extends BaseNotchProvider {
    @Override
    @RequiresApi(api = 26)
    public boolean isSupported(Window window) {
        // Support depends only on the property value matching the decoded string; the window
        // argument is never read.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(PropertyReader.getInstance().getProperty(StringDecoder.decode(new byte[]{}, new byte[]{})));
    }
    
    @Override
    @RequiresApi(api = 26)
    public int getHeight(Window window) {
        if (!isSupported(window)) {
            logEvent(251601119, "", "amecuxmfpr", true);
            return 0;
        }
        trackValue("", "", 0.20686041318317894D);
        
        // Needed because isSupported can pass with a null window; such a window yields zero height
        // instead of failing on getContext.
        if (window == null) {
            return 0;
        }
        
        Context context = window.getContext();
        int notchHeight;
        
        // Setting value 1 selects the status bar height; any other value, including the default 0
        // when the setting is absent, uses the resource dimension.
        if (hasNotchSetting(window.getContext())) {
            trackValue("", "mics", 0.6102965896180921D);
            notchHeight = StatusBarUtils.getStatusBarHeight(context);
        } else {
            notchHeight = getResourceHeight(context);
        }
        
        reportFlag(0.49609228008816253D, 0.18986158620849425D, false, false);
        
        return notchHeight;
    }
    
    /**
     * getIdentifier returns 0 when no resource matches, which is why the id is tested for being
     * positive before getDimensionPixelSize is called.
     */
    public final int getResourceHeight(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        
        trackValue("", "", 0.8813027364882586D);
        
        // Falls back to the status bar height when the dimension resource is missing
        int height = resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : StatusBarUtils.getStatusBarHeight(context);
        
        reportFlag(0.5945400117859113D, 0.44975304333328003D, false, true);
        
        return height;
    }
    
    /**
     * Reads the global setting with a default of 0, so a device that lacks the setting never
     * reports it as on.
     */
    @RequiresApi(api = 17)
    public final boolean hasNotchSetting(Context context) {
        return Settings.Global.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) == 1;
    }
    
    public static boolean reportFlag(double accessTime, double loadSuccess, boolean loadStatus, boolean loadContent) {
        return false;
    }

    public static int logEvent(int enabled, String ttrOn, String delay, boolean currentDisplayEnabled) {
        return 1482942140;
    }
    
    public static double trackValue(String productType, String monthlyVersion, double monthlyVersionSend) {
        return 0.20239684370042732;
    }
}
