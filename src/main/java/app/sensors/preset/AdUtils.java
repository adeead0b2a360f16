package app.sensors.preset;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.function.IntConsumer;

import ad.sdk.core.api.AdBridge;
import ad.sdk.core.api.AdRenderer;
import ads.selection.DeviceUtils2;
import ads.splash.AdLauncher;
import ads.splash.VerificationCodeDialog;
import app.ad.listener.BaseStatusChecker;
import app.ads.sdk.AdSdkManager;
import app.cutout.CutoutManager;
import app.data.api.model.bean.AdConfig3;
import app.hub.DisplayUtils;
import app.log.Logger;
import app.service2.ServiceManager;
import app.update.TextHolder;
import app.util2.StatusBarUtils;
import com.renbezo.app.module.view.activity.AdLoaderActivity;
import ad.sdk.core.api.AdManager;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Static face of the ad SDK for the app: session values (most read from AdSdkManager and its remote
 * ad config), page opening, status bar and notch sizes, and event reports.
 */
public class AdUtils {

    public static AdConfig3.AdConfigModel adConfig() {
        return AdSdkManager.getInstance().getAdConfig();
    }

    /** The logged-in member id. */
    public static String getMemberId() {
        return AdSdkManager.getInstance().getLoginId();
    }

    /** The channel the backend assigned to this install ("reallyChannel"); "" before the config loads. */
    public static String getReallyChannel() {
        AdConfig3.AdConfigModel config = adConfig();
        String channel = config == null ? null : config.getChannel();
        return channel == null ? "" : channel;
    }

    /** The ad SDK's app id. */
    public static String getAppId() {
        return AdSdkManager.getInstance().getAppId();
    }

    /** The login token. */
    public static String getToken() {
        return AdSdkManager.getInstance().getToken();
    }

    /** The device id the ad SDK reports. */
    public static String getDeviceId() {
        return AdSdkManager.getInstance().getDeviceId();
    }

    /** The ad SDK's version, as the app configured it. */
    public static String getSdkVersion() {
        return AdSdkManager.getInstance().sdkConfig.getSdkVersion();
    }

    /** The remote ad config as JSON; "" before it loads. */
    public static String getAdConfigJson() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? "" : QfqStringUtil.toJson(config);
    }

    /** The config's turn switch (0 before the config loads). */
    public static int getTurn() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? 0 : config.getTurn();
    }

    /** The config's ad-turn switch (0 before the config loads). */
    public static int getAdTurn() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? 0 : config.getAdTurn();
    }

    /** The CSJ app id from the config ("aid"). */
    public static String getCsjId() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? "" : config.getAid();
    }

    /** The platform label of the config. */
    public static String getPlatformLabel() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? "" : config.getPlatform_str();
    }

    /** Days since the member registered, as the config gives them. */
    public static int getRegisterDays() {
        AdConfig3.AdConfigModel config = adConfig();
        return config == null ? 0 : config.getDay();
    }

    /** dp to px with the SDK's context. */
    public static int dpToPx(int dp) {
        return DisplayUtils.dpToPx(AdSdkManager.getInstance().getContext(), dp);
    }

    /** Whether the screen has a notch (cutout). */
    public static boolean isFullScreen(Activity activity) {
        return CutoutManager.getInstance().hasCutout(activity.getWindow());
    }

    /** Height of the notch (cutout). */
    public static int getStatusBarHeight(Activity activity) {
        return CutoutManager.getInstance().getCutoutHeight(activity.getWindow());
    }

    /** Height of the status bar. */
    public static int getNavBarHeight(Activity activity) {
        return StatusBarUtils.getStatusBarHeight(activity);
    }

    /**
     * Opens a page: type 1 in the system browser, any other type in the app's page host (the page
     * class PlatformService gives) with its page config JSON.
     */
    public static void openLink(int type, String url, String pageConfig, Activity activity) {
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent;
        if (type == 1) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else {
            intent = new Intent(activity, ServiceManager.getPlatformService().getActivityClass());
            intent.putExtra("ext_webView_from_url", url);
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            Logger.warn("AdUtils", "openLink: " + e);
        }
    }

    /**
     * Opens the verification page of a check dialog: the page's url with the code to enter.
     */
    public static void performAction(int theme, String code, Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String page = url + (url.contains("?") ? "&" : "?") + "code=" + Uri.encode(code) + "&theme=" + theme;
        openLink(0, page, null, activity);
    }

    /** Downloads an offered app and opens its installer. */
    public static void handleClick(Activity activity, String url, String name, String extra, String json) {
        DeviceUtils2.installApk(activity, url, null);
    }

    /**
     * Offers again an app that was downloaded but not installed (first: its download address,
     * second: package, third: name): 0 when the install was started, -1 when there is nothing to
     * offer, so the caller moves on to the next one.
     */
    public static void checkAndLoadAd(Activity activity, TextHolder download, IntConsumer result) {
        if (activity == null || download == null || TextUtils.isEmpty(download.first)) {
            result.accept(-1);
            return;
        }
        DeviceUtils2.installApk(activity, download.first, null);
        result.accept(0);
    }

    /** Starts the page that loads and shows an interstitial ad. */
    public static void openAdActivity(Activity activity, int interactionType, String adCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, AdLoaderActivity.class);
        intent.putExtra("interactionType", interactionType);
        intent.putExtra("adCode", adCode);
        activity.startActivity(intent);
    }

    /** Opens a WeChat mini program page through the launcher the app gave the SDK. */
    public static void savePreference(String userName, String path) {
        AdManager.getMediaCallbacks().setExtra(userName, path);
    }

    /** Runs the listener's job on the main thread. */
    public static void setAdListener(BaseStatusChecker checker) {
        if (checker != null) {
            new Handler(Looper.getMainLooper()).post(checker::execute);
        }
    }

    public static AdBridge createStrategy() {
        return new AdLauncher();
    }

    public static AdRenderer createRenderer() {
        return new VerificationCodeDialog();
    }

    /** Tracks an ad event with the ad's id, tag, info and recall time. */
    public static void reportEvent(String adId, String tag, String adInfo, String event, String recallTime) {
        JSONObject properties = new JSONObject();
        try {
            properties.putOpt("ad_id", adId);
            properties.putOpt("tag", tag);
            properties.putOpt("ad_info", adInfo);
            properties.putOpt("recall_time", recallTime);
        } catch (JSONException ignored) {
            // string values are always valid
        }
        SensorsPresetHelper.trackEvent3(event, properties);
    }

    /** Tracks the button event a dialog reports. */
    public static void handleDialogClick(String event) {
        SensorsPresetHelper.trackEvent3(event, new JSONObject());
    }
}
