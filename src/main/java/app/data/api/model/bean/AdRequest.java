/*
 * The Builder fills its own private AdRequest, and build copies nine fields into a new object. One
 * Builder can therefore build several independent requests, and later builder calls never change a
 * request already built. After build, only param and errChannel can still be changed, through
 * their setters.
 */
package app.data.api.model.bean;

/**
 * 一次广告请求的参数：广告位、期望尺寸、用户与任务、视频方向和奖励。
 * param 与 errChannel 在换渠道重试时由调用方填入。
 */
public class AdRequest {
    /**
     * Orientation values; 0 is also the default.
     */
    public static final int VIDEO_ORIENTATION_VERTICAL = 0;
    public static final int VIDEO_ORIENTATION_HORIZONTAL = 1;

    private String adCode;
    private int adWidth;
    private int adHeight;
    private String userId;
    private String actionId;
    private String taskId;
    private int interactionType;
    /**
     * Stays vertical unless the builder sets an orientation.
     */
    private int orientation = VIDEO_ORIENTATION_VERTICAL;
    private boolean otherSplash;
    private int rewardAmount;
    private String rewardName;
    /**
     * 0 until setParam is called.
     */
    private int param;
    private String errChannel;

    public String getAdCode() {
        return adCode;
    }

    public int getAdWidth() {
        return adWidth;
    }

    public int getAdHeight() {
        return adHeight;
    }

    public String getUserId() {
        return userId;
    }

    public String getActionId() {
        return actionId;
    }

    public String getTaskId() {
        return taskId;
    }

    public int getInteractionType() {
        return interactionType;
    }

    public int getOrientation() {
        return orientation;
    }

    public int getRewardAmount() {
        return rewardAmount;
    }

    public String getRewardName() {
        return rewardName;
    }

    public int getParam() {
        return param;
    }

    /**
     * Mutates the built request itself, so every holder of this object sees the change.
     */
    public void setParam(int param) {
        this.param = param;
    }

    public String getErrChannel() {
        return errChannel;
    }

    public void setErrChannel(String errChannel) {
        this.errChannel = errChannel;
    }

    public static class Builder {
        /**
         * Working copy only; build never returns this object.
         */
        private final AdRequest request = new AdRequest();

        public Builder adCode(String adCode) {
            request.adCode = adCode;
            return this;
        }

        /**
         * Width and height are always set together; an unset size stays 0 by 0.
         */
        public Builder adViewAcceptedSize(int width, int height) {
            request.adWidth = width;
            request.adHeight = height;
            return this;
        }

        public Builder userId(String userId) {
            request.userId = userId;
            return this;
        }

        public Builder actionId(String actionId) {
            request.actionId = actionId;
            return this;
        }

        public Builder taskId(String taskId) {
            request.taskId = taskId;
            return this;
        }

        public Builder interactionType(int interactionType) {
            request.interactionType = interactionType;
            return this;
        }

        public Builder orientation(int orientation) {
            request.orientation = orientation;
            return this;
        }

        public Builder isOtherSplash(boolean otherSplash) {
            request.otherSplash = otherSplash;
            return this;
        }

        public AdRequest build() {
            // A new object is copied out so later builder calls leave it unchanged; param and
            // errChannel start at 0 and null on it.
            AdRequest copy = new AdRequest();
            copy.adCode = request.adCode;
            copy.adWidth = request.adWidth;
            copy.adHeight = request.adHeight;
            copy.userId = request.userId;
            copy.actionId = request.actionId;
            copy.taskId = request.taskId;
            copy.interactionType = request.interactionType;
            copy.orientation = request.orientation;
            copy.otherSplash = request.otherSplash;
            return copy;
        }
    }
}
