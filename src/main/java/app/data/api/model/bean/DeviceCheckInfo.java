/*
 * Plain data holder for a device check report: nine boolean flags, an OS version, an md5 string,
 * an opt string and two lists, one of AccessibilityInfo entries and one of Xposed strings. It
 * computes nothing itself. Values come in only through the setters and go out through the getters,
 * and no setter checks its value against the others.
 */
package app.data.api.model.bean;

import java.util.List;

public class DeviceCheckInfo {
    /**
     * Boolean fields keep an "is" prefix while their accessors drop it (isRoot/setRoot,
     * isAccessibility/setAccessibility), so field-based and accessor-based serializers name these
     * properties differently.
     */
    private boolean isRoot;
    private boolean isSimulator;
    private boolean isCharging;
    private boolean isHook;
    private boolean isWifi;
    private boolean isVpn;
    private boolean isUsbDebug;
    /**
     * This flag is stored apart from accessibilityServices; nothing keeps it consistent with
     * whether that list is empty or holds any enabled entry.
     */
    private boolean isAccessibility;
    /**
     * Unlike the other flags, this field has no "is" prefix, yet its getter is still named
     * isRunInXposed.
     */
    private boolean runInXposed;
    /**
     * A plain int with no range check; a report that never calls setOsVersion carries 0.
     */
    private int osVersion;
    private String md5;
    /**
     * Both lists are stored and returned by reference. A caller that changes a list after setting
     * it or after getting it changes what this object holds, and either list may be null.
     */
    private List<AccessibilityInfo> accessibilityServices;
    private List<String>  xposedInfo;
    private String opt;

    public List<AccessibilityInfo> getAccessibilityServices() {
        return accessibilityServices;
    }

    public String getMd5() {
        return md5;
    }

    public String getOpt() {
        return opt;
    }

    public int getOsVersion() {
        return osVersion;
    }

    public List<String> getXposedInfo() {
        return xposedInfo;
    }

    public boolean isAccessibility() {
        return isAccessibility;
    }

    public boolean isCharging() {
        return isCharging;
    }

    public boolean isHook() {
        return isHook;
    }

    public boolean isRoot() {
        return isRoot;
    }

    public boolean isRunInXposed() {
        return runInXposed;
    }

    public boolean isSimulator() {
        return isSimulator;
    }

    public boolean isUsbDebug() {
        return isUsbDebug;
    }

    public boolean isVpn() {
        return isVpn;
    }

    public boolean isWifi() {
        return isWifi;
    }

    public void setAccessibility(boolean accessibility) {
        isAccessibility = accessibility;
    }

    public void setAccessibilityServices(List<AccessibilityInfo> accessibilityServices) {
        this.accessibilityServices = accessibilityServices;
        fillerText("", -1556259752);
    }

    public void setCharging(boolean charging) {
        isCharging = charging;
    }

    public void setHook(boolean hook) {
        isHook = hook;
        fillerDouble();
    }

    public void setMd5(String md5) {
        this.md5 = md5;
        fillerLabel(0.4192228545860084, 0.5146884F, false, 0.6259067885105);
    }

    public void setOpt(String opt) {
        this.opt = opt;
    }

    public void setOsVersion(int osVersion) {
        this.osVersion = osVersion;
    }

    public void setRoot(boolean root) {
        isRoot = root;
    }

    public void setRunInXposed(boolean runInXposed) {
        this.runInXposed = runInXposed;
        fillerDouble();
    }

    public void setSimulator(boolean simulator) {
        isSimulator = simulator;
        fillerText("", -31357589);
    }

    public void setUsbDebug(boolean usbDebug) {
        isUsbDebug = usbDebug;
        fillerDouble();
    }

    public void setVpn(boolean vpn) {
        isVpn = vpn;
        fillerText("", 1301703091);
    }

    public void setWifi(boolean wifi) {
        isWifi = wifi;
        fillerLabel(0.6775380676066876, 0.62359965F, false, 0.8511826363330061);
    }

    public void setXposedInfo(List<String> xposedInfo) {
        this.xposedInfo = xposedInfo;
        fillerText("", -1051732117);
    }

    // Constant-returning helpers without side effects.
    public static String fillerText(String s, int i) {
        return "";
    }

    public static double fillerDouble() {
        return 0.10730130065144106;
    }

    public static String fillerLabel(double d, float f, boolean z, double d1) {
        return "";
    }

    /**
     * Static nested class, so entries can be built without a DeviceCheckInfo. Each entry describes
     * one accessibility service by package, app and service name, a description and an enabled
     * flag, all stored without checks.
     */
    public static class AccessibilityInfo {
        private String packageName;
        private String desc;
        private boolean isEnabled;
        private String appName;
        private String serviceName;

        public String getAppName() {
            return appName;
        }

        public String getDesc() {
            return desc;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getServiceName() {
            return serviceName;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public void setAppName(String appName) {
            this.appName = appName;
            fillerLong(0.2843583164831248);
        }

        public void setDesc(String desc) {
            this.desc = desc;
            fillerRatio(0.07787572659887343, 0.4584763543145478, "", -447255785);
        }

        public void setEnabled(boolean enabled) {
            isEnabled = enabled;
            fillerRatio(0.47229868919688867, 0.21341923891514314, "", 908164642);
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
            fillerLong(0.9841261595765571);
        }

        public void setServiceName(String serviceName) {
            this.serviceName = serviceName;
            fillerLong(0.28853400692679965);
        }

        // Constant-returning helpers without side effects.
        public static long fillerLong(double d) {
            return -5823249377785891379L;
        }

        public static double fillerRatio(double d, double d1, String s, int i) {
            return 0.8781848625221405;
        }
    }
}
