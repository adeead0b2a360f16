package app.union.sdk.api;

/**
 * The game's settings for the SDK start. Level -1 is taken as 1 and level 2 asks for the APK
 * model; an empty process name means the main process.
 */
public class InitCallback {
    public boolean enabled;
    public int level = 1;
    public String processName;
    public int appType;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getProcessName() {
        return processName;
    }

    public int getAppType() {
        return appType;
    }
}
