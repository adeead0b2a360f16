/*
 * Mutable settings for the splash and startup flow, with no logic beyond defaults. PrivacyActivity
 * reads isMustAgreeProtocol through SplashManager to decide whether reject leads to the second
 * screen.
 */
package app.privacy;

import android.app.Activity;

import app.startup.StringCheck;

public class SplashConfig {
    /**
     * Numeric fields without initializers start at 0, and object fields start at null.
     */
    private int autoRetryTimes;
    private StringCheck intercept;
    private long loadSplashTimeout;
    private String phonePermissionTips;
    private Class<? extends Activity> splashActivity;
    private String storagePermissionTips;
    private String loadSplashTips;
    private String reloadSplashTips;
    private String loadSplashErrorTips;
    /**
     * These defaults hold for both constructors: caching on, agreement required and
     * timeout-started supported.
     */
    private boolean shouldCache = true;
    private boolean mustAgreeProtocol = true;
    private boolean supportTimeoutStarted = true;
    /**
     * No unit is stated here, so check how callers use it before changing it.
     */
    private long maxTimeout = 30000;

    public SplashConfig() {
    }

    /**
     * Sets only the three tip strings. Every other field keeps its default.
     */
    public SplashConfig(String tips, String retryTips, String errorTips) {
        this.loadSplashTips = tips;
        this.reloadSplashTips = retryTips;
        this.loadSplashErrorTips = errorTips;
    }

    public int getAutoRetryTimes() {
        return this.autoRetryTimes;
    }

    public StringCheck getIntercept() {
        return this.intercept;
    }

    public String getLoadSplashErrorTips() {
        return this.loadSplashErrorTips;
    }

    public long getLoadSplashTimeout() {
        return this.loadSplashTimeout;
    }

    public String getLoadSplashTips() {
        return this.loadSplashTips;
    }

    public long getMaxTimeout() {
        return this.maxTimeout;
    }

    public String getPhonePermissionTips() {
        return this.phonePermissionTips;
    }

    public String getReloadSplashTips() {
        return this.reloadSplashTips;
    }

    /**
     * Falls back to PortraitSplashActivity while none is set, so it never returns null. Passing
     * null to the setter restores the fallback.
     */
    public Class<? extends Activity> getSplashActivity() {
        Class<? extends Activity> splashActivity = this.splashActivity;
        return splashActivity == null ? PortraitSplashActivity.class : splashActivity;
    }

    public String getStoragePermissionTips() {
        return this.storagePermissionTips;
    }

    /**
     * Defaults to true. When false, PrivacyActivity treats reject as accept.
     */
    public boolean isMustAgreeProtocol() {
        return this.mustAgreeProtocol;
    }

    public boolean isShouldCache() {
        return this.shouldCache;
    }

    public boolean isSupportTimeoutStarted() {
        return this.supportTimeoutStarted;
    }

    public void setAutoRetryTimes(int autoRetryTimes) {
        this.autoRetryTimes = autoRetryTimes;
    }

    public void setIntercept(StringCheck intercept) {
        this.intercept = intercept;
    }

    public void setLoadSplashErrorTips(String loadSplashErrorTips) {
        this.loadSplashErrorTips = loadSplashErrorTips;
    }

    public void setLoadSplashTimeout(long loadSplashTimeout) {
        this.loadSplashTimeout = loadSplashTimeout;
    }

    public void setLoadSplashTips(String loadSplashTips) {
        this.loadSplashTips = loadSplashTips;
    }

    public void setMaxTimeout(long maxTimeout) {
        this.maxTimeout = maxTimeout;
    }

    public void setMustAgreeProtocol(boolean mustAgreeProtocol) {
        this.mustAgreeProtocol = mustAgreeProtocol;
    }

    public void setPhonePermissionTips(String phonePermissionTips) {
        this.phonePermissionTips = phonePermissionTips;
    }

    public void setReloadSplashTips(String reloadSplashTips) {
        this.reloadSplashTips = reloadSplashTips;
    }

    public void setShouldCache(boolean shouldCache) {
        this.shouldCache = shouldCache;
    }

    public void setSplashActivity(Class<? extends Activity> splashActivity) {
        this.splashActivity = splashActivity;
    }

    public void setStoragePermissionTips(String storagePermissionTips) {
        this.storagePermissionTips = storagePermissionTips;
    }

    public void setSupportTimeoutStarted(boolean supportTimeoutStarted) {
        this.supportTimeoutStarted = supportTimeoutStarted;
    }
}
