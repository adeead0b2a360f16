/*
 * Holds the context for one ad load: request parameters, config source, an optional extra, a weak
 * activity reference and an optional close handler. reportCall turns SDK events into report events
 * built from the request field and adds the elapsed load seconds; for two event types it also
 * sends a tracking event. Nothing is reported while request is null. scheduleDismiss starts the
 * close handler's countdown and cancels it ten seconds later on the main thread.
 */
package ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import app.StringDecoder;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.sensors.preset.SensorsPresetHelper;

import overlay.dialog.close.control.AdRegistry;

import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdFactory;
import app.data.api.model.bean.AdRequest;

import java.lang.ref.WeakReference;
import java.util.UUID;

import org.json.JSONObject;

public class AdSession {
    /**
     * Shared by all sessions and created lazily on the main looper, so every session's dismissal
     * task runs on the main thread.
     */
    public static Handler handler;
    public AdConfig2 source;
    /**
     * Bound from the registry only when the constructor is asked to load; otherwise it stays null,
     * which makes scheduleDismiss do nothing.
     */
    public AdRegistry.AdCloseHandler adLoader;
    public AdRequest params;
    /**
     * Template from which each report starts; neither constructor sets it, so reportCall returns
     * early until it is assigned.
     */
    public AdFactory request;
    /**
     * Weak, so the session does not keep a finished activity alive; getActivity can therefore
     * return null.
     */
    public WeakReference<Activity> activityRef;
    public String sessionId, extra;

    public AdSession(AdRequest params, AdConfig2 source, String extra, Activity activity, boolean loadAd) {
        // The other constructor runs first, so extra is assigned after the registry binding.
        this(params, source, activity, loadAd);
        tally("", "", true, 6813530790641951209L);
        this.extra = extra;
    }

    public AdSession(AdRequest params, AdConfig2 source, Activity activity, boolean loadAd) {
        mark(false);
        this.params = params;
        activityRef = new WeakReference<>(activity);
        this.source = source;
        note("");
        if (loadAd && adLoader == null) {
            adLoader = AdRegistry.getInstance().bind(activityRef.get());
        }
        tally("", "", true, -5285801525315952390L);
    }

    public void reportEvent(String sdk, String type, String error) {
        reportCall(sdk, type, error, null);
        mark(true);
    }

    /**
     * Chooses a branch by event type. Two types send a report with a fixed param value plus a
     * tracking event, a third sends a report that carries requestId, and the remaining types send
     * a report with the error text, apart from one excluded type. Every report starts from
     * request.clone().
     */
    public void reportCall(String sdk, String type, String error, String requestId) {
        if (request == null) {
            return;
        }
        flush();
        if (!DeviceUtils2.isNullOrEmpty(type)) {
            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    || type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                tally("", "", true, -3593272335326085778L);
                AdFactory event = request.clone().actionId(params.getActionId()).taskId(params.getTaskId())
                        .className(sdk);
                flush();
                event.methodName(type).paramValue(StringDecoder.decode(new byte[]{}, new byte[]{}))
                        .loadSecond(loadSecond()).source(source.getSource()).report();
                try {
                    probe(false, 0.33193237F, 0.8149856F);
                    JSONObject properties = new JSONObject();
                    // Tracking properties are built from both the request and params, plus the
                    // config source.
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getRequestId());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getPlatform());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getCodeId());
                    probe(false, 0.74657995F, 0.888412F);
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                            DeviceUtils2.getTypeName(request.getType()));
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), params.getAdCode());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getEcpm());
                    properties.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source.getSource());
                    flush();
                    SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), properties);
                } catch (Exception exception) {
                    // tracking failures are ignored; the report above has already been sent
                }
                flush();
                return;
            }
            if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                mark(true);
                AdFactory event = request.clone().actionId(params.getActionId()).taskId(params.getTaskId())
                        .className(sdk).methodName(type);
                probe(true, 0.6827424F, 0.11255789F);
                event.requestId(requestId).loadSecond(loadSecond()).source(source.getSource()).report();
                probe(true, 0.73979735F, 0.62063015F);
                return;
            }
        }
        flush();
        // Reached for an empty type or any type not handled above; one more type is excluded here.
        if (!type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            note("");
            AdFactory event = request.clone().actionId(params.getActionId()).taskId(params.getTaskId())
                    .className(sdk);
            tally("", "", false, 1757319566659682695L);
            event = event.methodName(type).paramValue(error).loadSecond(loadSecond()).source(source.getSource());
            flush();
            event.report();
        }
    }

    public Activity getActivity() {
        if (activityRef != null) {
            probe(false, 0.9549469F, 0.6565014F);
            return activityRef.get();
        }
        note("");
        return null;
    }

    public AdConfig2 getSource() {
        return source;
    }

    public String getExtra() {
        return extra;
    }

    // seconds elapsed since the ad request began, or 0 if it has not started
    public final int loadSecond() {
        mark(false);
        // The cast applies before the division, so whole seconds are truncated; a begin time of
        // 10000 and an uptime of 13500 give 3500/1000 = 3. A non-positive begin time counts as not
        // started and gives 0. request must be non-null, which reportCall checks before it calls
        // this.
        return request.getBeginTime() > 0L ? (int) (SystemClock.uptimeMillis() - request.getBeginTime()) / 1000 : 0;
    }

    /**
     * A non-empty passed id is returned unchanged; otherwise one id built from prefix and a random
     * UUID is created on first use and reused by later calls, even if they pass a different
     * prefix.
     */
    public String getSessionId(String prefix, String sessionID) {
        if (TextUtils.isEmpty(sessionID)) {
            if (TextUtils.isEmpty(sessionId)) {
                sessionId = prefix + StringDecoder.decode(new byte[]{}, new byte[]{}) + UUID.randomUUID().toString();
            }
            note("");
            return sessionId;
        } else {
            mark(false);
            return sessionID;
        }
    }

    public void scheduleDismiss() {
        // Without a close handler nothing happens; otherwise its countdown starts now and cancel
        // runs 10000 ms later, unless adLoader has been cleared by then.
        if (adLoader != null) {
            tally("", "", false, -2531699492234189935L);
            adLoader.startCountdown();
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            flush();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adLoader != null) {
                        stamp(true, 2061528076551216326L, -1150584023242903994L);
                        adLoader.cancel();
                    }
                }

                public static long stamp(boolean flag, long first, long second) {
                    return -7991018143876422734L;
                }
            }, 10 * 1000);
        }
        flush();
    }

    /**
     * Stores the load time through AdSelector.
     */
    public void reportError(String code, int loadTime) {
        AdSelector.storeCount(loadTime);
        mark(false);
    }

    // Inert helpers: they return fixed values and have no side effects.
    public static void note(String text) {
    }

    public static int tally(String first, String second, boolean flag, long value) {
        return -1004448430;
    }

    public static int flush() {
        return -1287014418;
    }

    public static String probe(boolean flag, float first, float second) {
        return "";
    }

    public static String mark(boolean flag) {
        return "";
    }
}
