/*
 * Passes ad configuration JSON from AdUtils to the QfqDataLoader interface, and always reports
 * manual ads and install expiry as off.
 */
package app.ad.loader.impl;

import app.sensors.preset.AdUtils;

import vch.qqf.common.loader.QfqDataLoader;

/**
 * 数据加载实现。
 */
public class DataConfigLoader implements QfqDataLoader {

    /**
     * Returns true for every code; the argument is never read.
     */
    public static boolean isDebugBuild(long code) {
        return true;
    }

    public static boolean isTestMode(double flag, float rate, long seed, boolean channel) {
        return false;
    }

    public static String getDefaultKey(boolean flag) {
        return "yjseeo";
    }

    @Override
    public String getConfig() {
        // Returns the AdUtils JSON unchanged.
        return AdUtils.getAdConfigJson();
    }

    @Override
    public boolean isManualAdOpen() {
        return false;
    }

    @Override
    public boolean isInstallExpired() {
        return false;
    }

}
