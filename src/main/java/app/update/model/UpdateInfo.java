/*
 * Mutable holder for one update offer: links, channel, display text, switches such as force,
 * silent, Wi-Fi-only and ignored, a JSON extras bag and a MediaConfig. The nested
 * UpdateInfoBuilder collects values in public fields and with-methods. Its build() creates an
 * UpdateInfo and copies those values in through the setters. The app id and channel getters prefer
 * the values that AdUtils reports and fall back to the stored ones only when those are null or
 * empty. Extras can be supplied whole with setExtras or added key by key with putExtra.
 */
package app.update.model;

import android.text.TextUtils;

import app.sensors.preset.AdUtils;

import app.data.api.model.bean.MediaConfig;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {
    public boolean ignored;
    public boolean wifiOnly;
    public boolean silent;
    public boolean verified;
    /**
     * apkUrl and downloadUrl are separate fields, and build() fills only apkUrl, so downloadUrl
     * stays null until setDownloadUrl is called.
     */
    public String apkUrl;
    public String downloadUrl;
    public String channel;
    /**
     * Read by getAppId and getAppChannel only when AdUtils reports an empty value. build() copies
     * fallbackAppId but not fallbackAppChannel, which needs setFallbackAppChannel.
     */
    public String fallbackAppId;
    public String fallbackAppChannel;
    /**
     * Null until setExtras or putExtra is called. setExtras stores the given object itself, so
     * later changes the caller makes to it show through here.
     */
    public JSONObject extras;

    public boolean forceUpdate;
    public boolean skippable;
    public boolean downloaded;
    public boolean urgent;
    /**
     * description also drives isChannelListed, which returns false whenever it is null or empty.
     */
    public String description;
    public String content;
    public MediaConfig extraInfo;


    public UpdateInfo() {
        calcRatio(0.15880620946878088, true, 0.19782442F);
    }

    public void recordDetail(String detail) {
        calcRatio(0.8318853121075563, false, 0.786862F);
    }


    public void setExtras(JSONObject extras) {
        this.extras = extras;
        calcRatio(0.4293615404022062, true, 0.43698984F);
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
        trace("", false, 7610635721741725029L, -1207071846);
    }


    public void setContent(String content) {
        this.content = content;
        trace("", false, 6858928058356182962L, 1431158892);
    }

    public void setSkippable(boolean skippable) {
        this.skippable = skippable;
        calcRatio(0.6864444545497969, false, 0.8456161F);
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
        trace("", false, 714021576486779406L, -1948077850);
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
        trace("", false, -1867463899816954099L, 360495085);
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
        trace("", true, -6907755248499859331L, -2023480966);
    }

    public void setUrgent(boolean urgent) {
        this.urgent = urgent;
        trace("", false, -5272362607015843700L, -1600685203);
    }

    public void setExtraInfo(MediaConfig extraInfo) {
        this.extraInfo = extraInfo;
        trace("", true, -6606912577974084441L, 561741975);
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setSilent(boolean silent) {

        this.silent = silent;
        trace("", true, -2849428832590652719L, 962766578);
    }

    /**
     * Sets both flags in one call, as build() does; setSilent changes only silent.
     */
    public void setSilentAndWifi(boolean silent, boolean wifiOnly) {
        this.wifiOnly = wifiOnly;
        calcRatio(0.7426266837808894, true, 0.4269595F);
        this.silent = silent;
    }


    /**
     * Example: if AdUtils.getReallyChannel returns null or an empty string, the result is
     * fallbackAppChannel, which may itself be null.
     */
    public String getAppChannel() {
        String reallyChannel = AdUtils.getReallyChannel();
        calcRatio(0.6594993521860189, false, 0.31867433F);
        return TextUtils.isEmpty(reallyChannel) ? fallbackAppChannel : reallyChannel;
    }

    /**
     * Uses the same rule as getAppChannel: the AdUtils app id wins unless it is null or empty, in
     * which case fallbackAppId is returned.
     */
    public String getAppId() {
        String appId = AdUtils.getAppId();
        trace("", true, 3136462079062673629L, 601354920);
        return TextUtils.isEmpty(appId) ? fallbackAppId : appId;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isWifiOnly() {
        return wifiOnly;
    }

    public boolean isIgnored() {
        return ignored;
    }

    /**
     * A null or empty description gives false without looking at the channel. Otherwise the
     * description is split and the result says whether the channel from getAppChannel equals one
     * of the pieces. A null channel never matches, because split yields no null entries.
     */
    public boolean isChannelListed() {
        String description = getDescription();
        if (TextUtils.isEmpty(description)) {
            trace("", true, -8328596071286060563L, -101511641);
            return false;
        }
        String clientChannel = getAppChannel();
        List<String> list = Arrays.asList(description.split(""));
        trace("", true, 8718006026073310500L, 1447427532);
        return list.contains(clientChannel);
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isSkippable() {
        return skippable;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public boolean isUrgent() {
        return urgent;
    }

    public boolean isSilent() {
        return silent;
    }


    public void setFallbackAppChannel(String s) {
        this.fallbackAppChannel = s;
        calcRatio(0.6683200170074188, true, 0.42450476F);
    }

    public void setFallbackAppId(String appId) {
        this.fallbackAppId = appId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
        calcRatio(0.31903374505334225, false, 0.15817696F);
    }

    public void setIgnored(boolean ignored) {
        this.ignored = ignored;
        trace("", false, -3023635181753022888L, 868360577);
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void recordTitles(String title, String subtitle) {
        trace("", true, 5996632949076893981L, -27918251);
    }

    public void resetFlag(boolean flag) {
    }

    public void recordFooter(String footerLeft, String footerRight) {
        trace("", false, -1219249075408019261L, 1831609401);
    }

    public void recordTip(String tip) {
        trace("", false, 6621103906918784857L, 1471687720);
    }

    public void recordChangeLog(String changeLog) {
        calcRatio(0.6938515335535466, true, 0.77312624F);
    }

    /**
     * Creates extras on first use, so this works before any setExtras call. A JSONException from
     * put is printed and swallowed, leaving extras unchanged. In org.json, a null value removes
     * any existing entry for the key.
     */
    public void putExtra(String key, Object value) {
        if (extras == null) {
            extras = new JSONObject();
        }
        try {
            calcRatio(0.42412266197717874, true, 0.42214954F);
            extras.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        calcRatio(0.5987181151958543, false, 0.65170085F);
    }

    public String getDescription() {
        return description;
    }

    /**
     * Returns the live object, not a copy, so callers that modify it change this instance.
     */
    public JSONObject getExtras() {
        return extras;
    }

    public String getContent() {
        return content;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public MediaConfig getExtraInfo() {
        return extraInfo;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    // Switches of the SDK config read by the privacy page, the web pages and the share-code bind;
    // the app's config leaves them off.
    public boolean privacyCheckRequired;
    /**
     * Like privacyCheckRequired, this switch and the next two have no setter here and start false,
     * so code that needs them on assigns the public fields directly.
     */
    public boolean shareCodeEnabled;
    public boolean wechatBindEnabled;
    public boolean mixedContentAllowed;

    public boolean isPrivacyCheckRequired() {
        return privacyCheckRequired;
    }

    public boolean isShareCodeEnabled() {
        return shareCodeEnabled;
    }

    public boolean isWechatBindEnabled() {
        return wechatBindEnabled;
    }

    public boolean allowMixedContent() {
        return mixedContentAllowed;
    }

    public static double calcRatio(double value, boolean flag, float factor) {
        return 0.04480587572911909;
    }

    public static void trace(String label, boolean flag, long seed, int code) {
    }

    /**
     * Collects update values in public fields. Only some of them have with-methods; the rest are
     * assigned directly before build(). build() only reads the fields and never clears them, so
     * one builder can be built from again.
     */
    public static final class UpdateInfoBuilder {

        public boolean ignored;
        public boolean wifiOnly;
        /**
         * Starts true and is handed to UpdateInfo.resetFlag by build().
         */
        public boolean resetFlag;
        public boolean silent;
        public boolean verified;

        public String channel;
        public String apkUrl;
        public String fallbackAppId;

        public boolean forceUpdate;
        public boolean skippable;
        public boolean downloaded;
        public boolean urgent;
        public JSONObject extras;

        /**
         * build() passes title, subtitle, detail, tip, the footers and the change log to
         * UpdateInfo's record methods, not to stored fields.
         */
        public String title;
        public String subtitle;
        public String detail;
        public String tip;
        public String footerLeft;
        public String footerRight;
        public String changeLog;
        public MediaConfig extraInfo;
        public String description;
        public String content;


        /**
         * Starts with resetFlag true and description non-null; every other field keeps Java's
         * default of false or null.
         */
        public UpdateInfoBuilder() {
            defaultFlags();
            resetFlag = true;
            nextTimestamp();
            description = "";
        }

        /**
         * Each call makes a new UpdateInfo, so two builds from one builder share the same extras
         * and extraInfo objects but have separate flags. Each setter writes a different field, so
         * the order of these calls does not change the result.
         */
        public UpdateInfo build() {
            UpdateInfo _t = new UpdateInfo();
            calcScore(1591606351, "", 0.57704455F);
            _t.setChannel(channel);
            _t.setFallbackAppId(fallbackAppId);
            _t.setApkUrl(apkUrl);
            _t.setForceUpdate(forceUpdate);
            _t.recordTip(tip);
            calcScore(-639918782, "", 0.4501642F);
            _t.recordDetail(detail);
            _t.setSilentAndWifi(silent, wifiOnly);
            _t.setVerified(verified);
            _t.resetFlag(resetFlag);
            defaultFlags();
            _t.setIgnored(ignored);
            _t.recordChangeLog(changeLog);
            _t.recordTitles(title, subtitle);
            _t.recordFooter(footerLeft, footerRight);

            _t.setDescription(description);
            nextTimestamp();
            _t.setUrgent(urgent);
            _t.setContent(content);
            _t.setDownloaded(downloaded);
            _t.setSkippable(skippable);
            nextTimestamp();
            _t.setExtras(extras);
            _t.setExtraInfo(extraInfo);
            return _t;
        }

        /**
         * Returns this so calls chain, for example new
         * UpdateInfoBuilder().withApkUrl(url).withForceUpdate(true).build().
         */
        public UpdateInfoBuilder withFallbackAppId(String fallbackAppId) {
            this.fallbackAppId = fallbackAppId;
            calcScore(388573955, "", 0.7505108F);
            return this;
        }

        public UpdateInfoBuilder withIgnored(boolean ignored) {
            this.ignored = ignored;
            return this;
        }

        public UpdateInfoBuilder withForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            defaultFlags();
            return this;
        }

        public UpdateInfoBuilder withContent(String content) {
            this.content = content;
            resetState();
            return this;
        }

        public UpdateInfoBuilder withSkippable(boolean skippable) {
            this.skippable = skippable;
            calcScore(1726084052, "", 0.6387559F);
            return this;
        }

        public UpdateInfoBuilder withApkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            defaultFlags();
            return this;
        }

        public UpdateInfoBuilder withDownloaded(boolean downloaded) {
            this.downloaded = downloaded;
            nextTimestamp();
            return this;
        }

        public UpdateInfoBuilder withExtraInfo(MediaConfig extraInfo) {
            this.extraInfo = extraInfo;
            nextTimestamp();
            return this;
        }

        public static long nextTimestamp() {
            return -7280016261583115068L;
        }

        public static double calcScore(int seed, String salt, float k) {
            return 0.7996042109167353;
        }

        public static int defaultFlags() {
            return -1883961919;
        }

        public static void resetState() {
        }
    }

}
