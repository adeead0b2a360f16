/*
 * Implements the JavaScript-facing bridge that a web page uses to load and show ads, start login
 * or account binding, switch bottom tabs, open activities or web pages, and read device
 * information. Each @JavascriptInterface entry point either calls a service directly or goes
 * through runOnActivity, which hops onto the UI thread and checks the activity is still alive.
 * Results go back to the page through host.runScript as javascript: calls. Message text is escaped
 * with jsString first. The owning fragment is preferred over the activity whenever it is still
 * referenced.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.fragment.app.Fragment;

import ad.AdRequestBuilder;

import app.data.api.model.bean.AdConfig3;

import app.ads.sdk.AdSdkManager;
import app.hub.AdManager;
import app.hub.ToastUtil;
import app.login.LoginStateHolder;
import app.sensors.preset.AdUtils;
import app.service2.AdHandler;
import app.service2.ServiceManager;
import app.settings.ui.UserSettingLegacyActivity;
import app.update.dialog.UpdateDialogProvider;
import app.util2.MetaDataUtils;

import app.web.callback.WebHost;

import net.ad.model.AdLayoutConfig;

import app.ad.loader.helper.AdLoadHelper;
import sdk.core.component.debug.TestActivity;
import app.shell.main.core.QfqSdkManager;
import app.ui2.PermissionActivity;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.bottom_tab.BottomTabManager;
import vch.qqf.common.utils.Base64Utils;
import app.hub.DisplayUtils;
import vch.qqf.common.utils.QfqStringUtil;

import java.util.HashMap;
import java.util.Map;

import web.bridge.WebJsBridge;

public abstract class AbstractWebBridge extends WebJsBridge
{
    public WebHost host;
    /**
     * Cache for getDeviceInfo, filled on the first call and reused after that.
     */
    public String deviceInfoJson;

    public AbstractWebBridge(Activity activity, WebHost host)
    {
        super(activity);
        markTick();
        this.host = host;
    }

    public AbstractWebBridge(Fragment fragment, WebHost host)
    {
        super(fragment.getActivity(), fragment);
        markStep(0.26603568F);
        this.host = host;
    }

    /**
     * Prefers the fragment's context and falls back to the activity's application context when the
     * fragment reference has been cleared.
     */
    public Context getContext()
    {
        if (fragmentRef.get() != null)
            return fragmentRef.get().getContext();
        else {
            markStep(0.43276604108458497f);
            return activityRef.get().getApplicationContext();
        }
    }

    public Activity getActivity()
    {
        if (fragmentRef.get() != null)
            return fragmentRef.get().getActivity();
        else {
            markTick();
            return activityRef.get();
        }
    }

    // region 通用
    private void dispatchVideoAd(final boolean b, final String errorMsg)
    {
        if (host != null)
        {
            markStep(0.3496819420027005f);
            host.runScript(String.format("javascript:openVideoAd(%d, %s)", b ? 1 : 0, jsString(errorMsg == null ? "" : errorMsg)));
        }
    }

    public void onVideoResult(boolean success, String message)
    {
        dispatchVideoAd(success, message);
    }

    private static String jsString(String value)
    {
        return JSONObject.quote(value).replace("%", "\\u0025");
    }

    // endregion

    // region 通用
    public void startActivity(Intent activity) {
        if (fragmentRef != null && fragmentRef.get() != null) {
            markTick();
            fragmentRef.get().startActivity(activity);
        } else {
            if (activityRef != null && activityRef.get() != null) {
                activityRef.get().startActivity(activity);
            }
        }
    }

    /**
     * Reports true when the owner is detached, has no activity, or is finishing or destroyed. JS
     * entry points use this to skip work that needs a live screen.
     */
    public boolean isActivityGone() {
        if (fragmentRef.get() != null)
            return fragmentRef.get().isDetached() || fragmentRef.get().getActivity() == null || fragmentRef.get().getActivity().isDestroyed() || fragmentRef.get().getActivity().isFinishing();
        else {
            return activityRef.get() == null || activityRef.get().isFinishing() || activityRef.get().isDestroyed();
        }
    }

    /**
     * The liveness check is repeated inside the posted task, because the activity can finish
     * between posting and running.
     */
    @Override
    public void runOnActivity(final ActivityConsumer consumer)
    {
        final Activity activity = activityRef != null ? activityRef.get() : null;
        markStep(0.30537588225573257f);
        if (activity != null && consumer != null)
        {
            activity.runOnUiThread(() ->
            {
                if (!activity.isFinishing() && !activity.isDestroyed() && consumer != null)
                {
                    markTick();
                    consumer.accept(activity);
                }
            });
        }
        markStep(0.024011075F);
    }

    /**
     * The callback name is handed to the host before auth starts. An empty platform defaults to
     * "wechat". With rareUse the platform string goes to token auth. Otherwise it is mapped to a
     * numeric type, 3 for "xcx" and 1 for any other value. On failure the message is shown and the
     * global login state is set to false.
     */
    public void loginPlatform(Activity activity, String platform, boolean rareUse, String callbackName) {
        if (host != null) {
            host.setCallbackName(callbackName);
        }
        markStep(0.8383537737131098f);
        if (TextUtils.isEmpty(platform)) {
            platform = "wechat";
        }
        if (rareUse) {
            ServiceManager.getAuthService().startAuthWithToken(activity, platform, (success, message) -> {
                ToastUtil.show(activity, message);
                markTick();
                if (!success) {
                    LoginStateHolder.getInstance().setLoginState(false);
                }
            });
        } else {
            markTick();
            int k = "xcx".equals(platform) ? 3 : 1;
            ServiceManager.getAuthService().startAuth(activity, k, (success, message) -> {
                ToastUtil.show(activity, message);
                markTick();
                if (!success) {
                    LoginStateHolder.getInstance().setLoginState(false);
                }
            });
        }
        markStep(0.64238244F);
    }
    // endregion

    // region 广告
    @JavascriptInterface
    public void registerOnBackPressedListen()
    {
        runOnActivity(activity -> {
            notifyBackListener(activity);
        });
        markStep(0.8177592500148624f);
    }

    /**
     * The JSON must parse and carry both adCode and adType, or nothing is shown.
     */
    @JavascriptInterface
    public void loadAdvertViewInPos(String json)
    {
        AdLayoutConfig config = QfqStringUtil.fromJson(json, AdLayoutConfig.class);
        markStep(0.4330346359384129f);
        if (config == null || TextUtils.isEmpty(config.adCode) || TextUtils.isEmpty(config.adType)) return;

        runOnActivity(activity -> {
            showAdvert(config,activity);
        });
    }
    public static int markTick(){
        return 1920379130;
    }
    private void showAdvert(AdLayoutConfig config, Activity activity){
        host.showAdvert(config);
    }
    private void notifyBackListener(Activity activity){
        if (host != null) host.registerBackListener();
    }
    public static float markStep(float previousReports){
        return 0.3606276F;
    }

    @JavascriptInterface
    public void closeAdvertViewInPos(String json)
    {
        runOnActivity(activity -> showAdvertInPos(json,activity));
        markTick();
    }
    /**
     * Preloads a video ad and a fullscreen ad so that a later openMixVideoAd can show them without
     * waiting.
     */
    @JavascriptInterface
    public void cacheMixVideo(String videoAdCode, String fullAdCode)
    {
        AdManager.loadVideo(getActivity(), videoAdCode);
        AdManager.loadFullscreen(getActivity(), fullAdCode);
    }
    /**
     * Only the exact string "1" sets the logout flag to true.
     */
    @JavascriptInterface
    public void logout(String jsonData) {
        if (isActivityGone()) {
            return;
        }
        markTick();
        QfqSdkManager.getInstance().logout(getActivity(), "1".equals(jsonData));
    }
    /**
     * Accepts either a JSON config or a bare ad type. For example, "banner" does not start with
     * "{", so it becomes a new config with adType "banner". Both forms are marked closeAdvert so
     * the host closes rather than opens the ad.
     */
    private void showAdvertInPos(String json, Activity activity){
     boolean hasAdvertConfig = json.trim().startsWith("{");

        AdLayoutConfig config = hasAdvertConfig ? QfqStringUtil.fromJson(json, AdLayoutConfig.class) : null;
        markStep(0.21975211021183817f);
        if (config == null) {
            config = new AdLayoutConfig();
            config.adType = json;
        }
                markTick();
        config.closeAdvert = true;
        host.showAdvert(config);
    }
    @JavascriptInterface
    public void cacheFullscreen(String adCode)
    {
        AdManager.loadFullscreen(getActivity(), adCode);
    }
    @JavascriptInterface
    public void cacheVideo(String adCode)
    {
        AdManager.loadVideo(getActivity(), adCode);
        markStep(0.07818453481521825f);
    }
    @JavascriptInterface
    public void cacheInteraction(String adCode)
    {
        AdManager.loadInteraction(getActivity(), adCode);
        markStep(0.7033479160053143f);
    }

    @JavascriptInterface
    public void cacheFeed(String adCode)
    {
        AdManager.loadFeed(getActivity(), adCode);
        markStep(0.09503584481828537f);
    }

    @JavascriptInterface
    public void showPodAd(String adCode)
    {
        if (isActivityGone())
            return;
        markTick();
        AdLoadHelper.showPodAd(getActivity(), adCode, true);
    }


    @JavascriptInterface
    public int getNotchBarHeight()
    {
        return AdUtils.getStatusBarHeight(activityRef.get());
    }

    private void showMixVideo(String slotId, String fullScreenSlotId, Activity activity)
    {
        AdHandler adHandler = ServiceManager.getAdHandler();
        AdRequestBuilder builder = new AdRequestBuilder(activity);
        builder.setSlotIdAndAdCode(slotId, fullScreenSlotId);
        adHandler.closeAd(builder, new VideoAdListener(AbstractWebBridge.this));
    }

    private void openWebModule(int type, String page, String title, Activity activity)
    {
        AdUtils.openLink(type, page, title, getActivity());
    }

    @JavascriptInterface
    public void openMixVideoAd(String videoAdCode, String fullAdCode)
    {
        runOnActivity(activity -> {
            showMixVideo(videoAdCode, fullAdCode,activity);
        });
    }
    /**
     * slotId must be a decimal integer, or Integer.valueOf throws. autoShow is true only for
     * "true" in any letter case.
     */
    @JavascriptInterface
    public void loadIntAd(String slotId, String adCode, String autoShow)
    {
        if (isActivityGone()) return;

        markTick();
        AdLoadHelper.loadInteractionAdDefault(getActivity(), Integer.valueOf(slotId),
                adCode, Boolean.valueOf(autoShow));
    }
    @JavascriptInterface
    public void onBackPressedFinished()
    {
        runOnActivity(activity -> {
            notifyBackPressed(activity);
        });
        markTick();
    }
    private void notifyBackPressed(Activity activity )
    {
        if (host != null) host.onBackPressed();
        markStep(0.5424377F);
    }
    /**
     * Treats the activity name as a tab key and routes it through switchTab.
     */
    @JavascriptInterface
    public void openActivity(String activityName, String params)
    {
        switchTab(activityName);
        markTick();
    }
    @Override
    @JavascriptInterface
    public void openInnerWeb(String data, String title)
    {
        openWebPage(data, title, ServiceManager.getPlatformService().getActivityClass());
    }
    /**
     * Type 0 opens the page in the platform's in-app web activity. Every other type is handed to
     * AdUtils.openLink on the UI thread.
     */
    @Override
    @JavascriptInterface
    public void openWebModuleWithType(final int type, final String page, final String title)
    {
        if (isActivityGone())
            return;
        markTick();
        if (type == 0)
        {
            openWebPage(page, title, ServiceManager.getPlatformService().getActivityClass());
        }
        else
        {
                runOnActivity(activity -> {
                    openWebModule(type,page,title,activity);
                });

        }
    }
    /**
     * Returns an empty string when the ad SDK has no config yet.
     */
    @JavascriptInterface
    public String getAdPlatformStr(){
        AdConfig3.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        markTick();
        return adConfig==null?"":adConfig.getPlatform_str();
    }
    @JavascriptInterface
    public int getUserRegisterDay() {
        return AdUtils.getRegisterDays();
    }
    /**
     * The map is built and serialized only once, so later calls return the first result even if
     * screen metrics or channel values change afterwards.
     */
    @JavascriptInterface
    public String getDeviceInfo()
    {
        if (!TextUtils.isEmpty(deviceInfoJson))
            return deviceInfoJson;
        markTick();
        Map<String, Object> info = new HashMap<String,Object>();
        info.put("manufacturer", Build.MANUFACTURER);
        info.put("brand", Build.BRAND);
        info.put("model", Build.MODEL);
        info.put("device", Build.DEVICE);
        markTick();
        info.put("supportAbi", Build.SUPPORTED_ABIS);
        info.put("screenHeight", DisplayUtils.getScreenHeight(activityRef.get()));
        info.put("screenWidth", DisplayUtils.getScreenWidth(activityRef.get()));
        info.put("density", activityRef.get().getResources().getDisplayMetrics().density);
        markStep(0.49415411245428175f);
        info.put("notchBarHeight", AdUtils.getStatusBarHeight(activityRef.get()));

        info.put("isNotch", AdUtils.isFullScreen(activityRef.get()));
        info.put("debug", QfqSdkManager.getInstance().getSdkConfig().isForceUpdate());
        info.put("channel", QfqSdkManager.getInstance().getSdkConfig().getChannel());
        markStep(0.1743623668024801f);
        info.put("reallyChannel", AdUtils.getReallyChannel());
        info.put("umengChannel", MetaDataUtils.getChannel(getContext()));
        info.put("checkedPrivacyChannel", QfqSdkManager.getInstance().getSdkConfig().getDescription());
        deviceInfoJson = QfqStringUtil.toJson(info);
        markTick();
        return deviceInfoJson;
    }

    // endregion

    // region 其他
    @JavascriptInterface
    public void bindAuthPlatform(final String platform)
    {
        runOnActivity(activity -> bindPlatform(platform,activity));
        markTick();
    }
    /**
     * Each path reports to the page through afterBindAuthPlatform("0" or "1", message). A missing
     * auth service or an empty platform fails at once with "0". "wechat" and "xcx" go through
     * loginPlatform in token mode, with the page callback name preset. Any other platform uses
     * token auth directly, and its result goes to callAfterBind.
     */
    private void bindPlatform(final String platform,Activity activity){
        if(ServiceManager.getAuthService()==null){
            markStep(0.5511476F);
            this.host.runScript("javascript:afterBindAuthPlatform(\"0\",\""
                    +("\u6ca1\u6709\u914d\u7f6e\u8ba4\u8bc1\u670d\u52a1,\u8bf7\u8054\u7cfb\u5f00\u53d1\u4eba\u5458")+"\")");
        }else {
            if(TextUtils.isEmpty(platform)){
                markTick();
                this.host.runScript("javascript:afterBindAuthPlatform(\"0\",\""
                        +("\u4e0d\u652f\u6301\u5e73\u53f0")+"\")");
            }else{
                platform.hashCode();
                if(!platform.equals("wechat")&&!platform.equals("xcx")){//微信和小程序
                    ServiceManager.getAuthService().startAuthWithToken(activity, platform, (success, message) -> {
                        callAfterBind(success,message);
                    });
                }else{
                    markStep(0.12132561F);
                    loginPlatform(activity,platform,true,"afterBindAuthPlatform");
                }
            }
        }
    }
    /**
     * A null message becomes the string "null" through String.valueOf before it is quoted.
     */
    private void callAfterBind(boolean success, String message){
        this.host.runScript(String.format("javascript:afterBindAuthPlatform(\"%s\",%s)", success ? "1" : "0", jsString(String.valueOf(message))));
    }
    @Deprecated
    @JavascriptInterface
    public void bindWechatOnly()
    {
        runOnActivity(activity -> bindWechatOnlyInternal(activity));
    }

    @Deprecated
    @JavascriptInterface
    public void bindWechat()
    {
        runOnActivity(activity -> bindWechatInternal(activity));
    }

    private void bindWechatOnlyInternal(Activity activity)
    {
        loginPlatform(activity, "wechat", false, null);
    }

    @JavascriptInterface
    public void bindWechatV2(String json)
    {
        runOnActivity(activity -> bindWechatV2Internal(json,activity));
        markTick();
    }

    /**
     * A JSON parse failure is logged, and the defaults are used: platform "wechat",
     * showWithdrawDialog true, no callback name. For {"platform":"xcx","showWithdrawDialog":false}
     * the call is loginPlatform(activity, "xcx", false, ""), which starts auth with type 3.
     * optString gives "" when funName is missing.
     */
    private void bindWechatV2Internal(String json, Activity activity){
        JSONObject js = null;
        try
        {
            markTick();
            js = new JSONObject(json);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        markStep(0.55762666F);
        loginPlatform(activity, js != null ? js.optString("platform", "wechat") : "wechat", js != null ? js.optBoolean("showWithdrawDialog", true) : true, js != null ? js.optString("funName") : null);

        markTick();
    }
    private void bindWechatInternal(Activity activity)
    {
        loginPlatform(activity, "wechat", true, null);
    }

    @Override
    @JavascriptInterface
    public void switchTab(final String tab)
    {
        runOnActivity(activity -> {
            switchTabByName(tab,activity);
        });
        markTick();
    }

    /**
     * A name ending in "Activity" is Base64-encoded before matching, so a case can match either
     * the encoded form of such a name or a plain key. Any unmatched name is passed, unencoded, to
     * BottomTabManager as a tab value. Exceptions are swallowed, and the trailing step is skipped.
     */
    private void switchTabByName(String tab, Activity activity){
        try
        {
            if (!TextUtils.isEmpty(tab))
            {
                markTick();
                String tabValid;
                if (tab.endsWith("Activity"))
                    tabValid = Base64Utils.encode(tab.getBytes());
                else
                    tabValid = tab;
                markTick();

                switch (tabValid)
                {
                    case "QFQ_SETTING":
                        startActivity(new Intent(getContext(), UserSettingLegacyActivity.class));
                        break;

                    case "qmvmsn9":
                    case "UWZxUGVybWlzc2lvbkFjdGl2aXR5":
                    case "QfqPermissionActivity":
                    case "QXBwQ29tcGF0UGVybWlzc2lvbkFjdGl2aXR5":
                    case "cancelPermission":
                        markStep(0.98361087F);
                        startActivity(new Intent(getContext(), PermissionActivity.class));
                        break;

                    case "qfqInfo":
                        startActivity(new Intent(getContext(), TestActivity.class));
                        markStep(0.7963402F);
                        break;

                    default:
                        BottomTabManager.getInstance().putValue(tab); // 切换视图
                }
            }
        }
        catch (Exception ignore)
        {
            return;
        }
        markStep(0.4218784090742519f);
    }
    /**
     * Opens the update dialog on the UI thread, with the second argument set to true.
     */
    @JavascriptInterface
    public void checkUpdate() {
        runOnActivity(activity -> {
            UpdateDialogProvider.getDialogShower().show(activity, true);
        });
        markTick();
    }
    // endregion
}
