/*
 * Wraps the Sensors Data analytics SDK for the app. initSdk runs setup on the main thread: it
 * starts the SDK, identifies the user as the channel, a decoded separator and the ad SDK device id
 * joined together, then registers super properties and tracks the screen. Device and network
 * details are gathered into JSONObject property sets, either from the SDK's preset properties or
 * built by hand in buildPresetProperties, and uploadProfile sends them as set-once profile data.
 * Events go through trackEventOrCache, which either posts them to the app's own API or queues them
 * in EventReporter. The shared mainHandler, created in the static block, is what runOnMainThread
 * uses to reach the main looper.
 */
package app.sensors.preset;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SALog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.listener.SAEventListener;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.sensorsdata.analytics.android.sdk.util.DeviceUtils;
import com.sensorsdata.analytics.android.sdk.util.NetworkUtils;
import com.sensorsdata.analytics.android.sdk.util.SensorsDataUtils;
import com.sensorsdata.analytics.android.sdk.util.TimeUtils;

import app.ads.sdk.AdSdkManager;
import ads.selection.JumpRouter;
import vch.qqf.common.utils.QfqStringUtil;
import ads.selection.DeviceUtils2;
import ads.selection.PermissionChecker;
import app.hub.DisplayUtils;
import app.ad.util.EventReporter;
import app.network.request.ApiClient;

import app.StringDecoder;

import app.model.remote.bean.event.device.SensorEventModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 预置事件
 */
public class SensorsPresetHelper {

    /**
     * Handler bound to the main looper and created once in the static initializer; runOnMainThread
     * posts through it when called off the main thread. The field is public and non-final, so
     * reassigning it would redirect those posts.
     */
    public static Handler mainHandler;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        placeholderValue(false);
        // Created during class initialization, so the handler exists before any method can call
        // runOnMainThread; Looper.getMainLooper() binds it to the main looper even if the class is
        // loaded on a background thread.
        mainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Run on the main thread once the SDK's distinct id matches the channel-plus-device-id
     * identity, whether it already matched at start-up or the match comes later through the SDK's
     * identify notification.
     */
    public interface IdentifyCallback {
        void identify();
    }

    /**
     * 触发identify回调
     */
    public static void dispatchIdentify(IdentifyCallback callback) {
        // Delegates to notifyIdentify, so the callback always runs on the main thread and a null
        // callback does nothing.
        notifyIdentify(callback);
    }

    /**
     * 注册全事件属性(之后所有事件)
     */
    public static void registerSuperProperties() {
        // Same as uploadSuperProperties; initSdk calls it after identify, so events tracked from
        // then on carry the SDK version and channel.
        uploadSuperProperties();
    }

    /**
     * 有权限时获取运营商名称，否则返回空字符串
     */
    public static String getCarrierNameIfPermitted(Context context) {
        placeholderCheck(0.5626946604290123);
        // Without the permission the method returns an empty string rather than null, so callers
        // such as uploadProfile can put the result straight into a JSON property.
        if (!PermissionChecker.hasPermissionFirst(context)) return "";
        String carrier;
        // Any exception from the carrier lookup is caught and also yields an empty string.
        try {
            carrier = DeviceUtils2.getCarrierName(context);
        } catch (Exception e) {
            return "";
        }
        placeholderValue(false);
        return carrier;
    }

    /**
     * 构建神策预置属性
     */
    public static JSONObject buildPresetProperties() {
        // Properties are added one by one inside a single try; if any lookup or put throws, the
        // exception is logged and the partly filled object is returned, not an empty one.
        JSONObject properties = new JSONObject();
        try {
            placeholderValue(false);
            Context context = AdSdkManager.getInstance().getContext();
            String harmonyOSVersion = DeviceUtils.getHarmonyOSVersion();
            // A non-empty HarmonyOS version selects the first branch, storing a fixed OS name plus
            // that version; otherwise a different fixed name plus DeviceUtils.getOS() is stored as
            // the pair of OS properties.
            if (!TextUtils.isEmpty(harmonyOSVersion)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                placeholderValue(true);
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), harmonyOSVersion);
            } else {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getOS());
            }
            placeholderCheck(0.25635021427924787);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataAPI.sharedInstance().getSDKVersion());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getManufacturer());
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getModel());
            placeholderCheck(0.825301143683977);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceUtils.getBrand());

            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getAppVersionName(context));

            // Both entries of the device size array are stored, each under its own key, index 1
            // first and index 0 second.
            int[] deviceSize = DeviceUtils.getDeviceSize(context);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceSize[1]);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceSize[0]);

            String n = NetworkUtils.networkType(context);
            placeholderCount(6129019602562132369L, 0.959345563876706, 437483239);
            // Stores a boolean that is true only when the network type equals one decoded
            // constant, followed by the raw network type string itself.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}).equals(n));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), n);

            String p = SensorsDataUtils.getOperator(context); // 获取运营商信息
            // The operator, and below it the zone offset and settings value, are added only when
            // present, so a missing value leaves its key out rather than storing an empty string
            // or null.
            if (!TextUtils.isEmpty(p)) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), p);
            }
            placeholderValue(false);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getProcessName(context));

            Integer z = TimeUtils.getZoneOffset();
            if (z != null) {
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
            }
            placeholderCount(-1971582924472038876L, 0.7990076984651847, -397697876);
            String uuid = DeviceUtils2.getSettingsValue(context);
            if (!TextUtils.isEmpty(uuid))
                properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);

            placeholderValue(true);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AppInfoUtils.getAppName(context));
        } catch (Exception e) {
            SALog.printStackTrace(e);
        }
        placeholderCount(-2926796331475668161L, 0.18485523751054334, 547556326);
        return properties;
    }

    /**
     * The callback is wrapped in a Runnable so runOnMainThread either runs it at once on the main
     * thread or posts it. The null check sits inside run, so a null callback still schedules a
     * no-op.
     */
    public static void notifyIdentify(final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    placeholderReady();
                    callback.identify();
                }
            }

            public boolean placeholderReady() {
                return true;
            }
        });
        placeholderCheck(0.9612562608273761);
    }


    /**
     * 获取神策预置属性
     * <p>
     * 如果为空，手动构造属性数据
     */
    public static JSONObject getDeviceProperties() {
        // The SDK's own preset properties are preferred; only when that object has zero entries is
        // the hand-built set from buildPresetProperties returned instead.
        JSONObject properties = SensorsDataAPI.sharedInstance().getPresetProperties();
        placeholderCount(-2883855369508611351L, 0.2748612609041692, 46050387);
        if (properties.length() == 0) {
            properties = buildPresetProperties();
        }
        return properties;
    }

    /**
     * All setup runs on the main thread, and the endpoint is chosen by isDebug. When the ad SDK
     * has no device id, IllegalArgumentException is thrown inside the runnable; if it was posted
     * from a background thread, that exception surfaces on the main looper and not to the caller.
     */
    public static void initSdk(Application application, boolean isDebug, String channel, final IdentifyCallback callback) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                String SOURCE_URL = isDebug ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
                placeholderRatio(-5947127855839500203L, -6250300145507488788L, -3058396721970094336L);

                SAConfigOptions sensorsAnalyticsSDK = new SAConfigOptions(SOURCE_URL);

                // 启动、退出、点击、浏览页面四类全埋点
                sensorsAnalyticsSDK.setAutoTrackEventType(15);
                sensorsAnalyticsSDK.enableLog(isDebug);
                placeholderScale(1561355562, -449348774, 0.7584468964669451, 0.26902843F);

                sensorsAnalyticsSDK.enableJavaScriptBridge(true);
                sensorsAnalyticsSDK.enableTrackAppCrash();
                sensorsAnalyticsSDK.enableLog(true);
                placeholderScale(1935400998, -108520590, 0.18991506722504958, 0.07242435F);

                // The SDK must be started here before sharedInstance() is used below for
                // getDistinctId, addEventListener and identify.
                SensorsDataAPI.startWithConfigOptions(application, sensorsAnalyticsSDK);

                String deviceId = AdSdkManager.getInstance().getDeviceId();
                if (TextUtils.isEmpty(deviceId)) {
                    placeholderScale(-645961667, 1886023560, 0.5104013460729776, 0.1480512F);
                    throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // The identity joins channel, separator and device id; e.g. channel "c1" and
                // device id "d9" give "c1", then the separator, then "d9".
                String id = channel + StringDecoder.decode(new byte[]{}, new byte[]{}) + deviceId;
                // If the SDK already holds this id, the callback fires at once, and the listener,
                // identify call, super properties and screen tracking below are all skipped.
                if (TextUtils.equals(id, SensorsDataAPI.sharedInstance().getDistinctId())) {
                    placeholderScale(2118429877, 70472989, 0.6849490364652933, 0.7838847F);
                    dispatchIdentify(callback);
                    return;
                }
                // Only identify() acts; the login, logout, resetAnonymousId and trackEvent hooks
                // are left empty.
                SensorsDataAPI.sharedInstance().addEventListener(new SAEventListener() {
                    @Override
                    public void login() {

                    }

                    @Override
                    public void logout() {

                    }

                    @Override
                    public void resetAnonymousId() {

                    }

                    @Override
                    public void trackEvent(JSONObject jsonObject) {

                    }

                    @Override
                    public void identify() {
                        // Every identify notification the SDK delivers to this listener triggers
                        // the callback again on the main thread.
                        dispatchIdentify(callback);
                        placeholderFlag(-144805859, 0.48269910178044273, 0.4032601404702717);
                    }

                    public boolean placeholderFlag(int value, double first, double second) {
                        return false;
                    }
                });
                // The listener is registered before identify(id), so the identify notification
                // this call produces can reach the callback.
                SensorsDataAPI.sharedInstance().identify(id);
                placeholderScale(-80165464, 1043613912, 0.016051362164501537, 0.27897227F);
                registerSuperProperties();
                placeholderRatio(-3916609361547699886L, -5990686236828208095L, 3337178682335662660L);
                trackScreenView();
            }

            public float placeholderScale(int first, int second, double ratio, float weight) {
                return 0.41475844F;
            }

            public double placeholderRatio(long first, long second, long third) {
                return 0.7853947322984447;
            }
        });
        placeholderCount(-2396998445591622638L, 0.9646718024384843, -520869763);
    }


    /**
     * 上报客户端详细信息（仅首次设置的用户属性）
     */
    public static void uploadProfile(boolean timeVerify) {
        try {
            boolean networkMatches;
            // netType is read once and used twice: for the boolean that compares it to a decoded
            // constant, and as its own raw property.
            String netType = DeviceUtils2.getNetworkType(AdSdkManager.getInstance().getContext());
            placeholderValue(false);
            // The null-or-empty check comes first, so equals is never called on a null netType; a
            // null or empty type gives false.
            if (!DeviceUtils2.isNullOrEmpty(netType) && netType.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                networkMatches = true;
            } else {
                networkMatches = false;
            }
            placeholderValue(true);
            JSONObject properties = new JSONObject();//设置用户属性
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            placeholderCheck(0.4027744964765475);
            // Numeric values such as the API level and screen size are turned into strings by
            // concatenating with an empty string, while networkMatches and timeVerify stay
            // booleans.
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + Build.VERSION.SDK_INT);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + DisplayUtils.getScreenWidth(AdSdkManager.getInstance().getContext()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "" + DisplayUtils.getScreenHeight(AdSdkManager.getInstance().getContext()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkMatches);
            placeholderCount(-449484618490377975L, 0.9375239477568031, -828457659);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getCarrierNameIfPermitted(AdSdkManager.getInstance().getContext()));
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), netType);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), timeVerify);
            placeholderCheck(0.8272111431403141);
            // profileSetOnce sets only profile properties that are not already set, so later calls
            // do not overwrite the first recorded values.
            SensorsDataAPI.sharedInstance().profileSetOnce(properties);
        } catch (JSONException e) {
            // profileSetOnce is the last step in the try, so on a JSONException nothing is
            // uploaded.
            e.printStackTrace();
            return;
        }
        placeholderCheck(0.0773779506565001);
    }

    /**
     * Registers two super properties, the SDK version and the channel, which the analytics SDK
     * attaches to later events. When QfqStringUtil.isStringEmpty reports the channel as empty, an
     * empty string is stored in its place.
     */
    public static void uploadSuperProperties() {
        try {
            JSONObject properties = new JSONObject();
            placeholderCheck(0.39681269314582857);
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getSdkVersion());
            String ch = AdSdkManager.getInstance().sdkConfig.getChannel();
            properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), QfqStringUtil.isStringEmpty(ch) ? "" : ch);
            placeholderCheck(0.5465131591401443);
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        placeholderValue(true);
    }


    /**
     * 在主线程中执行
     */
    public static void runOnMainThread(Runnable r) {
        // A null runnable is ignored. On the main thread the runnable runs synchronously before
        // this method returns; on any other thread it is queued, so callers cannot rely on it
        // having finished.
        if (r == null) return;
        placeholderValue(false);
        if (Looper.getMainLooper() == Looper.myLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
        placeholderValue(true);
    }


    /**
     * 实时上传事件
     */
    public static void trackEvent3(String event, JSONObject properties) {
        // Passes forceCache as false, so whenever a context is available the event is sent
        // immediately through sendEvent.
        trackEventOrCache(event, properties, false);
    }

    /**
     * There are three outcomes. Without forceCache and with a context, the event goes straight to
     * sendEvent. Otherwise, if both a distinct id and a context exist, the event is sent directly
     * while EventReporter's flushing flag is set, or else queued and followed by sendDeviceInfo.
     * With no id or no context, it is only queued.
     */
    public static void trackEventOrCache(String eventName, JSONObject properties, boolean forceCache) {
        if (!forceCache && AdSdkManager.getInstance().getContext() != null) {
            placeholderCount(3199387080384005844L, 0.5557824478268114, -857466062);
            sendEvent(eventName, properties);
            return;
        }
        placeholderCheck(0.45538270580849005);
        if (!DeviceUtils2.isNullOrEmpty(SensorsDataAPI.sharedInstance().getDistinctId()) && AdSdkManager.getInstance().getContext() != null) {
            // While a flush is in progress the event skips the queue and is sent on its own.
            if (EventReporter.getFlushingLock().get()) {//如果正在flushing
                sendEvent(eventName, properties);
            } else {//持久化事件队列
                placeholderCheck(0.8744614958352791);
                EventReporter.enqueue(eventName, properties);
                EventReporter.sendDeviceInfo();
            }
        } else {
            //ID为空或Context为空，进行本地缓存
            EventReporter.enqueue(eventName, properties);
        }
        placeholderCount(8690764785119272868L, 0.7533106709720441, 1438971155);
    }


    /**
     * 安装
     */
    public static void trackAppInstall2() {
        // For one manufacturer on API level 25 or below, install tracking is skipped when
        // JumpRouter reports the ad pop as confirmed; other devices go on to track.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equalsIgnoreCase(Build.MANUFACTURER)&&Build.VERSION.SDK_INT <=25) {
            if(JumpRouter.isAdPopConfirmed()){
                return;
            }
        }
        try {
            JSONObject p = new JSONObject();
            placeholderValue(false);
            p.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdUtils.getReallyChannel());
            // The install event carries the channel from AdUtils.getReallyChannel(); any exception
            // is printed and the event is dropped.
            SensorsDataAPI.sharedInstance().trackAppInstall(p);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        placeholderCheck(0.22097145246840733);
    }


    public static void trackScreenView() {
        // Calls the SDK's trackFragmentAppViewScreen; initSdk calls this last, after identity and
        // super properties are set, but only when the id had to be changed.
        SensorsDataAPI.sharedInstance().trackFragmentAppViewScreen();
        placeholderValue(true);
    }


    /**
     * Wraps the name and properties in a SensorEventModel and posts it through
     * ApiClient.postWithApiUrl with the two remaining arguments null, so the event goes to the
     * app's own API rather than through SensorsDataAPI.
     */
    public static void sendEvent(String event, JSONObject properties) {
        SensorEventModel eventModel = new SensorEventModel();
        placeholderValue(true);
        eventModel.setEventName(event);
        eventModel.setSensorData(properties);
        ApiClient.getInstance().postWithApiUrl(eventModel, null, null);
    }

    // 以下方法只返回固定值，没有副作用
    public static double placeholderValue(boolean flag) {
        return 0.4635723548023474;
    }

    public static int placeholderCount(long seed, double ratio, int count) {
        return -623095715;
    }

    public static boolean placeholderCheck(double ratio) {
        return false;
    }
}
