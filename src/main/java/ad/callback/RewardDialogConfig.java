/*
 * Collects reward-dialog settings in public fields and chained setters, and toString serializes
 * them into a JSON string. buttonType picks the layout: 0 or 1 emit the reward fields plus
 * optional extra and bottom buttons, and any other value emits only text1 to text3. A top
 * double-reward button is added when it has text or a multiple, and a close button is always
 * added. Empty fields fall back to fixed default texts.
 */
package ad.callback;

import android.text.TextUtils;

import org.json.JSONObject;

public class RewardDialogConfig {
    public String title;
    public String desc;
    public String rewardCount;

    public String adCode;

    // 类型
    public int buttonType;
    // buttonType 不为 0、1 时使用
    public String text1;
    public String text2;
    public String text3;

    public String taskId;
    public String actionId;

    /**
     * extraButtonText and extraButtonData form a nested extraButton object when either one is
     * non-empty, and only for buttonType 0 or 1.
     */
    public String extraButtonText;
    public String extraButtonData;

    // buttonType:1
    public boolean bottomButtonEnabled;
    /**
     * Countdown for the bottom button: any value above zero gives hasTimer 1, while zero or less
     * gives hasTimer 0, and time still carries the raw value.
     */
    public int bottomButtonTime = 3;
    public String bottomButtonText;
    public String bottomButtonData;


    public String rewardUnit;
    public String coinDesc;
    public int adType;
    public String channel;

    public String noIntercept;
    public boolean noCache;
    /**
     * visible through collectText describe the close button. toString writes visible as 1 or 0 and
     * time unchanged, and substitutes defaults for empty data, pendingText and collectText.
     */
    public boolean visible;
    public int time=3;
    public String data ;
    public String pendingText;
    public String collectText;
    //是否为顶部关闭按钮
    public boolean topCloseButton;

    public String topButtonText;
    public String topButtonData;
    public boolean isVideo;
    /**
     * Written as able on the top button only when buttonType is neither 0 nor 1.
     */
    public int ableCount;
    //多倍次数
    public int multipleCount;

    public String iconUrl;

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Presets topButtonData, so the top button's data is "click-double" unless setTopButtonData
     * replaces it.
     */
    public RewardDialogConfig() {
        topButtonData="click-double";
    }

    public RewardDialogConfig setAdCode(String adCode) {
        this.adCode = adCode;
        return this;
    }

    public RewardDialogConfig setTime(int value) {
        this.time = value;
        return this;
    }

    public RewardDialogConfig setVisible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public RewardDialogConfig setCoinDesc(String coinDesc) {
        this.coinDesc = coinDesc;
        return this;
    }

    public RewardDialogConfig setNoCache(boolean noCache) {
        this.noCache = noCache;
        return this;
    }

    /**
     * Stores the count as decimal text, so setRewardCount(0) gives "0". That value is non-empty
     * and makes hasReward 1; hasReward is 0 only when rewardCount is null or empty.
     */
    public RewardDialogConfig setRewardCount(int rewardCount) {
        this.rewardCount = String.valueOf(rewardCount);
        return this;
    }

    public RewardDialogConfig setRewardCountText(String rewardCount) {
        this.rewardCount = rewardCount;
        return this;
    }

    public RewardDialogConfig setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        return this;
    }

    public RewardDialogConfig setTitle(String title) {
        this.title = title;
        return this;
    }

    public RewardDialogConfig setTopButtonData(String topButtonData) {
        this.topButtonData = topButtonData;
        return this;
    }

    public RewardDialogConfig setMultipleCount(int multipleCount) {
        this.multipleCount = multipleCount;
        return this;
    }

    public RewardDialogConfig setTopButtonText(String topButtonText) {
        this.topButtonText = topButtonText;
        return this;
    }

    public RewardDialogConfig setTopClose(boolean top) {
        topCloseButton = top;
        return this;
    }

    @Override
    public String toString() {
        JSONObject config = new JSONObject();
        try {
            // adCode and the other nullable fields are passed as is, and JSONObject.put with a
            // null value removes that key instead of writing null.
            config.put("title", title != null ? title : "恭喜获得");
            config.put("adCode", adCode);
            config.put("noCache", noCache ? 1 : 0);
            // Types 0 and 1 share the reward layout; any other buttonType goes to the else branch,
            // which writes only the non-empty text lines.
            if (buttonType == 0 || buttonType == 1) {
                config.put("hasReward", TextUtils.isEmpty(rewardCount) ? 0 : 1);
                config.put("desc", desc);
                config.put("rewardCount", rewardCount);
                config.put("rewardUnit", TextUtils.isEmpty(rewardUnit) ? "金币" : rewardUnit);
                config.put("noIntercept", noIntercept);
                config.put("channel", channel);
                config.put("taskId", taskId);
                config.put("actionId", actionId);
                config.put("adType", adType);
                config.put("coinDesc", coinDesc);
                config.put("iconUrl", iconUrl);
                if (!TextUtils.isEmpty(extraButtonText) || !TextUtils.isEmpty(extraButtonData)) {
                    JSONObject extraButton = new JSONObject();
                    extraButton.put("text", extraButtonText);
                    extraButton.put("data", extraButtonData);
                    config.put("extraButton", extraButton);
                }
                // The bottom button needs both buttonType 1 and bottomButtonEnabled. For example,
                // the default time of 3 emits hasTimer 1 and time 3, and empty data becomes
                // "inherit".
                if (buttonType == 1 && bottomButtonEnabled) {
                    JSONObject bottomButtonInfo = new JSONObject();
                    bottomButtonInfo.put("text", TextUtils.isEmpty(bottomButtonText) ? "关闭" : bottomButtonText);
                    bottomButtonInfo.put("hasTimer", bottomButtonTime > 0 ? 1 : 0);
                    bottomButtonInfo.put("time", bottomButtonTime);
                    bottomButtonInfo.put("data", TextUtils.isEmpty(bottomButtonData) ? "inherit" : bottomButtonData);
                    config.put("bottomButtonInfo", bottomButtonInfo);
                }
            } else {
                if (!TextUtils.isEmpty(text1)) {
                    config.put("text1", text1);
                }
                if (!TextUtils.isEmpty(text2)) {
                    config.put("text2", text2);
                }
                if (!TextUtils.isEmpty(text3)) {
                    config.put("text3", text3);
                }
            }

            //顶部翻倍按钮
            if (!TextUtils.isEmpty(topButtonText) || multipleCount > 0) {
                // The multiple is sent plus one, so multipleCount 1 emits 2 and multipleCount 0
                // with topButtonText set emits 1.
                JSONObject topButtonInfo = new JSONObject();
                topButtonInfo.put("multipleCount", multipleCount + 1);
                topButtonInfo.put("text", TextUtils.isEmpty(topButtonText) ? "奖励翻倍" : topButtonText);
                topButtonInfo.put("data", topButtonData);
                if (buttonType != 0 && buttonType != 1) {
                    topButtonInfo.put("able", ableCount);
                }
                topButtonInfo.put("isVideo", isVideo ? 1 : 0);
                config.put("topButtonInfo", topButtonInfo);
            }

            // The close button object is built for every layout; topCloseButton only chooses
            // whether it is stored under "topCloseButton" or "closeButton".
            JSONObject closeButtonInfo = new JSONObject();
            closeButtonInfo.put("visible", visible ? 1 : 0);
            closeButtonInfo.put("time", time);
            closeButtonInfo.put("data", !TextUtils.isEmpty(data) ? data : "inherit");
            closeButtonInfo.put("text", TextUtils.isEmpty(pendingText) ? "奖励到账中" : pendingText);
            closeButtonInfo.put("text2", TextUtils.isEmpty(collectText) ? "收下奖励" : collectText);
            config.put(topCloseButton ? "topCloseButton" : "closeButton", closeButtonInfo);
        } catch (Exception e) {
            e.getMessage();
        }
        // If any put throws, the exception is caught and the keys added before it are still
        // serialized here.
        return config.toString();
    }
}
