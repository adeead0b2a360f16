/*
 * Resolves, once per instance, which NotchProvider answers cutout questions for a window, and
 * passes height and presence queries on to it. getInstance hands out a lazily created shared
 * instance. initProvider picks a provider from the SDK level and DeviceChecker tests and stores it
 * in the provider field, where later calls reuse it. getCutoutHeight and hasCutout call
 * initProvider on first use, so callers need no separate setup step.
 */
package app.cutout;

import android.os.Build;
import android.view.Window;

import app.cutout.device.DeviceChecker;
import app.cutout.device.DimensionUtils;
import app.cutout.impl.DisplayCutoutFallback;
import app.cutout.impl.DisplayCutoutHelper;
import app.cutout.impl.FeatureNotchProvider;
import app.cutout.impl.FlagQueryCutoutHelper;
import app.cutout.impl.NoCutoutHelper;
import app.cutout.impl.ReflectCutoutHelper;
import app.cutout.impl.ResourceCutoutHelper;
import app.cutout.impl.SettingsNotchProvider;
import app.notch.api.NotchProvider;

public class CutoutManager {

    /**
     * Shared instance, created by getInstance under a class lock with a second null check, so
     * concurrent first calls build only one.
     */
    public static CutoutManager instance;
    /**
     * SDK level, read once in the static initializer and compared against 26 and 28 in
     * initProvider.
     */
    public final static int sdkVersion;

    /**
     * Set to true only in hasCutout, and only when no provider exists; cachedResult is then false.
     */
    public boolean resolved;
    public boolean cachedResult;

    public NotchProvider provider = null;

    public CutoutManager() {

    }

    public static CutoutManager getInstance() {
        DimensionUtils.initialized = true;
        if (instance == null) {
            synchronized (CutoutManager.class) {
                if (instance == null) {
                    instance = new CutoutManager();
                }
            }
        }
        return instance;
    }

    // Picks a provider by SDK level and device checks
    public final void initProvider(Window window) {
        // Returning early keeps the first chosen provider for the lifetime of this instance.
        if (provider != null) {
            return;
        }
        if (sdkVersion < 26) {
            provider = new NoCutoutHelper();
            return;
        }
        DeviceChecker checker = DeviceChecker.getInstance();
        // Levels 26 and 27 try the device tests in order, and the first that passes wins. For
        // example, a device that fails the manufacturer match but has the property gets
        // SettingsNotchProvider.
        if (sdkVersion < 28) {
            if (checker.isManufacturerMatch()) {
                provider = new ReflectCutoutHelper();
            } else if (checker.hasProperty()) {
                provider = new SettingsNotchProvider();
            } else if (checker.hasPropertyAlt()) {
                provider = new FlagQueryCutoutHelper();
            } else if (checker.isManufacturerExact()) {
                provider = new FeatureNotchProvider();
            } else if (checker.isManufacturerExactAlt()) {
                provider = new ResourceCutoutHelper();
            } else {
                provider = new NoCutoutHelper();
            }
        } else {
            // Levels 28 and above always get one of the two DisplayCutout-based providers.
            if (checker.isManufacturerMatch()) {
                provider = new DisplayCutoutHelper();
            } else {
                provider = new DisplayCutoutFallback();
            }
        }
    }

    public int getDefaultCutoutHeight(Window window) {
        return DimensionUtils.getDefaultCutoutHeight(window.getContext());
    }

    public int getCutoutHeight(Window window) {
        if (provider == null) {
            initProvider(window);
        }
        if (provider == null) {
            return 0;
        }
        return provider.getHeight(window);
    }

    public boolean hasCutout(Window window) {
        if (!resolved) {
            if (provider == null) {
                initProvider(window);
            }
            if (provider == null) {
                resolved = true;
                cachedResult = false;
            } else {
                // While resolved stays false, the provider is asked again on each call and the
                // answer overwrites cachedResult.
                cachedResult = provider.isSupported(window);
            }
        }
        return cachedResult;
    }

    static {
        sdkVersion = Build.VERSION.SDK_INT;
    }

}
