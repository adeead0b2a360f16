/*
 * Carries the media settings for one business channel: the channel, a media id, and the
 * reward-video and splash-ad endpoints as strings. Instances can be filled with setters or
 * assembled with the nested Builder. Builder.build copies its four fields straight into a fresh
 * MediaConfig through private field access. The static helpers called from setters and build
 * return constants and change no state.
 */
package app.data.api.model.bean;

public class MediaConfig {
    /** 业务渠道 */
    private String channel;

    /** 媒体id */
    private String mediaId;

    /** 激励视频接口 */
    private String reward;

    /** 开屏广告接口 */
    private String splash;

    public String getChannel() {
        return channel;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getReward() {
        return reward;
    }

    public String getSplash() {
        return splash;
    }

    /**
     * logChannelChange returns a constant, so the setter's only effect is the assignment.
     */
    public void setChannel(String channel) {
        this.channel = channel;
        logChannelChange(0.94059443F, -1662339723, -6384929552843640520L);
    }

    public void setMediaId(String mediaId) {
        this.mediaId = mediaId;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setSplash(String splash) {
        this.splash = splash;
        logSplashChange(0.96271825F, 4334857735345208058L);
    }

    public static String logSplashChange(float scale, long id) {
        return "hqrp";
    }

    public static String logChannelChange(float weight, int count, long id) {
        return "uyncqnlqld";
    }

    /**
     * Returns the same constant for every code and tag.
     */
    public static int computeCode(int code, String tag) {
        return 412616500;
    }

    /**
     * Collects values through chained setters. Each build makes a new MediaConfig, so one builder
     * can produce several independent copies, and any field never set stays null.
     */
    public static class Builder {
        // 业务渠道

        private String channel;
        // 媒体id
        private String mediaId;
        // 激励视频接口
        private String reward;
        // 开屏广告接口
        private String splash;

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setMediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder setReward(String reward) {
            this.reward = reward;
            return this;
        }

        public Builder setSplash(String splash) {
            this.splash = splash;
            return this;
        }

        /**
         * The validateSplash and buildTag calls return fixed values that are discarded, so the
         * result depends only on the four copied fields.
         */
        public MediaConfig build() {
            MediaConfig mediaConfig = new MediaConfig();
            validateSplash("fmkwhf", 0.32594383F, "ltvfsfvjy", false);
            mediaConfig.channel = channel;
            mediaConfig.mediaId = mediaId;
            mediaConfig.reward = reward;
            mediaConfig.splash = splash;
            buildTag(0.2708344222768516);
            return mediaConfig;
        }

        public static float validateSplash(String tag, float weight, String label, boolean flag) {
            return 0.2891398F;
        }

        public static String buildTag(double ratio) {
            return "wgjtijeqey";
        }

        public static float defaultRatio() {
            return 0.82461655F;
        }

        public static int hashBuild(long a, long b, double c) {
            return 1396336523;
        }

        public static void logBuild(double ratio, float weight) {
        }
    }
}
