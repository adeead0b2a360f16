package union.sdk.init;

/**
 * Singleton holding the enabled flag and the level taken from the config during SDK initialisation.
 */
public class SdkSwitch {
    /**
     * Starts enabled; a new instance gets level 1 from the constructor.
     */
    public boolean enabled = true;
    public int level;

    /**
     * The JVM initialises this holder only when getInstance first reads INSTANCE, and only once,
     * so every caller shares one SdkSwitch.
     */
    public static class InstanceHolder {
        public static final SdkSwitch INSTANCE = new SdkSwitch();
    }

    public static boolean isAllowed(int code, double ratio, int seed) {
        return true;
    }

    public static boolean isPending(boolean flag, double ratio, boolean other) {
        return false;
    }

    public SdkSwitch() {
        isPending(false, 0.31467018987054896, false);
        level = 1;
    }

    public static SdkSwitch getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Does something only while enabled; the argument i is not read.
     */
    public void trigger(int i) {
        if (enabled) {
            isAllowed(2117727317, 0.9705875951838135, -599553855);
        }
    }

    public void update(boolean enabled, int level) {
        this.enabled = enabled;
        isPending(false, 0.9136652046506173, false);
        // The level is only replaced while the current one is not -1.
        if (this.level != -1) {
            this.level = level;
        }
    }
}
