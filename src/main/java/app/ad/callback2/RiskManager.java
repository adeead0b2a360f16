/*
 * Applies risk controls around ad display. It gathers device signals, sends them to the server,
 * and opens one of several RiskActivity pages depending on the server's replies and on flags
 * stored locally. Closing an ad schedules reportRisk three seconds later; a positive verdict from
 * that check stores a block flag, and any other outcome falls through to submitInfo, which fetches
 * a show count and may open a block or warning page. notifyEvent sends event logs and sends three
 * particular scenes through a show-count request first. showAd initialises the security SDK, then
 * a background thread posts a device check and may request token verification, reporting 0, 1 or 2
 * to a listener. Counts, flags and the cached device id are kept in the default MMKV store, so
 * they persist across launches and are shared between methods.
 */
package app.ad.callback2;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.tencent.mmkv.MMKV;

import app.StringDecoder;
import app.ads.sdk.AdSdkManager;
import app.ads.sdk.core.net.http.ApiException;
import app.network.request.ApiClient;
import app.ads.risk.AdStatsStore;
import app.sensors.preset.SensorsPresetHelper;
import ads.selection.DeviceChecks;
import ads.selection.DeviceUtils2;
import ads.selection.RequestUtils;
import app.hub.SignatureUtil;

import app.data.api.model.bean.AdConfig3;
import app.data.api.model.bean.AdTemplate;
import app.data.api.model.bean.DeviceCheckInfo;
import com.app.client.ui.risk.RiskActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

import net.security.device.api.SecurityDevice;
import net.security.device.api.SecurityInitListener;
import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

public class RiskManager implements AdHost {
    /**
     * MMKV key that initSecurityDevice reads before starting the SDK; a stored 1 skips
     * initialisation. requestVerify writes it after a positive verification.
     */
    public static final String initKey = StringDecoder.decode(new byte[]{},
            new byte[]{});
    /**
     * Main-looper handler for every delayed step: the risk report after an ad closes, the delayed
     * device check, and page launches from checkEnabled and isReady.
     */
    public final Handler mainHandler;
    /**
     * Latest show count returned by the server. Both onSubmitResult and onLogShowResult overwrite
     * it and also persist it to MMKV.
     */
    public int showCount;
    /**
     * Set by onClose so that only one reportRisk is pending at a time. It is cleared only in
     * onRiskCheckResult and onRiskCheckError, which are the two callbacks of the risk-check
     * request.
     */
    public boolean isChecking;

    public RiskManager() {
        traceStamp(0.3627091442399135, 0.25929123F, -1513303381);
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.showCount = 0;
        this.isChecking = false;
    }

    /**
     * Sends a GET carrying the derived device id and the config's showExitNow flag. The result
     * goes to onRiskCheckResult or onRiskCheckError, and both reuse the same params object.
     */
    private void reportRisk() {
        AdTemplate.RiskIndicator riskConfig = getRiskIndicator();
        traceRatio(0.678569F, "", 0.08462485737515701, 0.6544852448367641);
        // With no risk indicator configured, nothing is sent and neither callback runs.
        if (riskConfig == null) {
            return;
        }
        Context context = AdSdkManager.getInstance().getContext();
        String androidId = DeviceUtils2.getSettingsValue(context);
        traceCount(0.8939153397399765, 0.14115125F, true, 1861728569692614697L);
        String fingerprint = "";
        // Null identifiers become empty strings so that generateDeviceId always receives non-null
        // text on this path.
        if (androidId == null) {
            androidId = "";
        }
        String deviceId = DeviceUtils2.emptyValue(context);
        if (deviceId == null) {
            traceCount(0.1884614857650665, 0.6639947F, false, 7506538529081279223L);
            deviceId = "";
        }
        String oaid = AdSdkManager.getInstance().getOaid();
        if (oaid == null) {
            traceLabel(false);
            oaid = "";
        }
        String buildFingerprint = Build.FINGERPRINT;
        if (buildFingerprint == null) {
            traceCount(0.3809904995532567, 0.58782756F, false, -8330345958081593824L);
        } else {
            fingerprint = buildFingerprint;
        }
        // generateDeviceId returns the cached id when one exists, so these inputs only matter the
        // first time an id is derived.
        String uuid = generateDeviceId(androidId, deviceId, oaid, fingerprint);

        JSONObject params = new JSONObject();
        try {
            traceStamp(0.648896434287903, 0.9753286F, 57110385);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), riskConfig.isShowExitNow());
            traceCount(0.7125334646841146, 0.44946468F, true, 254292061055373423L);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Both lambdas capture params so the identical payload can be forwarded to submitInfo
        // whatever the outcome.
        ApiClient.getInstance().get(null, StringDecoder.decode(new byte[]{}, new byte[]{}), params,
                json -> onRiskCheckResult(params, json),
                error -> onRiskCheckError(params, error));
        traceRatio(0.9228465F, "", 0.7009719807266779, 0.5722476816533923);
    }

    /**
     * Acts only when the reply's day timestamp falls on today and showExitNow is set. It stores a
     * flag keyed by today's date, then opens the block page once the count reaches the limit and
     * the warning page otherwise. For example, with limit 5, a count of 5 blocks and a count of 3
     * warns.
     */
    private void onSubmitResult(AdTemplate.RiskIndicator riskConfig, JSONObject json) {
        if (json != null) {
            traceFloat(0.95242023F, "");
            JSONObject dataJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataJson != null) {
                // optInt yields 0 when the field is missing, so a reply without a count stores 0
                // and resets showCount.
                showCount = dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
                long dayTime = dataJson.optLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
                traceLabel(false);
                // optLong defaults to 0, which is not today, so a reply without the timestamp
                // skips the whole branch.
                if (DateUtils.isToday(dayTime) && riskConfig.isShowExitNow()) {
                    String time = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).format(System.currentTimeMillis());
                    // The key carries today's formatted date, so the flag only affects the day it
                    // was written; isReady rebuilds a date-suffixed key the same way.
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + time, true);
                    if (showCount >= riskConfig.getLimit()) {
                        String type = StringDecoder.decode(new byte[]{}, new byte[]{});
                        traceCount(0.39164802125033715, 0.44461918F, true, -691459594830565317L);
                        // The count is read back from MMKV after the encode above, so it equals
                        // showCount here.
                        String statusMsg = String.format(Locale.getDefault(),
                                StringDecoder.decode(new byte[]{}, new byte[]{}),
                                MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{})),
                                riskConfig.getLimit());
                        // notifyEvent is called with openPage true, so the event log may also open
                        // a page before the block page below starts.
                        notifyEvent(true, type, statusMsg);
                        RiskActivity.startForBlock(AdSdkManager.getInstance().getContext());
                    } else {
                        traceRatio(0.37183267F, "", 0.12312207511091278, 0.41345828386665695);
                        RiskActivity.startForWarning(AdSdkManager.getInstance().getContext());
                    }
                }
            }
        }
        traceFloat(0.33696282F, "");
    }

    /**
     * Only reports the failure through sendLog; no page opens and showCount is left as it was.
     */
    private void onSubmitError(ApiException error) {
        sendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage(), null, null);
    }

    /**
     * When the data flag is true, this decides whether another verification is allowed. A missing
     * limit leaves res at -1, so verification runs and no counter is incremented. With limit 3 and
     * a stored counter of 3, it returns instead. Any other reply reports 0.
     */
    private void onDeviceCheckResult(OnCodeListener listener, JSONObject json) {
        JSONObject dataJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        traceCount(0.11732461979412967, 0.4740131F, false, -2190249698747309122L);
        if (dataJson != null && dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String limitKey = StringDecoder.decode(new byte[]{}, new byte[]{});
            int res = -1;
            int limit = dataJson.optInt(limitKey, -1);
            traceCount(0.967507547145101, 0.27830797F, false, 6884674790837435076L);
            if (limit > -1) {
                res = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                if (res >= limit) {
                    traceCount(0.21337994397290838, 0.21398365F, false, -6381702579469224341L);
                    // On this path the listener is never called, so a caller waiting for a code
                    // gets none.
                    return;
                }
            }
            // res is passed on so that requestVerify can increment the stored counter; -1 means no
            // counter applies.
            requestVerify(listener, res);
            return;
        }
        traceRatio(0.18622625F, "", 0.6729835550020347, 0.4889252264589119);
        if (listener != null) {
            listener.onCode(0);
        }
    }

    /**
     * Runs on the thread created by startInitThread, so building the device info and sending the
     * request stay off the main thread. A network failure is reported as code 0.
     */
    private void runDeviceCheck(Context context, OnCodeListener listener) {
        DeviceCheckInfo infoData = buildDeviceInfo(context);
        traceRatio(0.8634392F, "", 0.1297745803050948, 0.08347536127039012);
        ApiClient.getInstance().postRequestBody(infoData,
                json -> onDeviceCheckResult(listener, json),
                error -> {
                    if (listener != null) {
                        traceCount(0.40696265358703065, 0.6302793F, false, -6857763161601799569L);
                        listener.onCode(0);
                    }
                });
    }

    /**
     * A code of 0 stores a success flag and, if asked, opens the page that matches the scene. Any
     * other code is reported through sendLog, with the full reply appended.
     */
    private void onLogResult(boolean openPage, String scene, String detail, JSONObject json) {
        try {
            // getInt throws when the field is missing or not numeric; the catch below turns that
            // into a log entry rather than a crash.
            if (json.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                traceRatio(0.78776157F, "", 0.6284500503772282, 0.37144340869936354);
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                if (openPage) {
                    openPageByType(AdSdkManager.getInstance().getContext(), scene);
                }
            } else {
                traceCount(0.23118539591604326, 0.18296266F, false, 2715022007032613756L);
                sendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + json, scene, detail);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
            sendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + e1.getMessage(), scene, detail);
            return;
        }
        traceRatio(0.6530809F, "", 0.09186889081154959, 0.83604230118932);
    }

    private void onLogError(String scene, String detail, ApiException error) {
        sendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage(), scene, detail);
    }

    /**
     * Stores the returned count and today's date-keyed flag. It forwards the same params to
     * postLog once the count reaches the limit, and otherwise opens the warning page if a page was
     * requested. For example, with limit 3 a count of 3 sends the event log, while a count of 2
     * only warns.
     */
    private void onLogShowResult(int limit, JSONObject params, boolean openPage, String scene, String detail, JSONObject json) {
        if (json != null) {
            traceStamp(0.9556539549396441, 0.1928246F, -1625411018);
            JSONObject dataJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataJson != null) {
                showCount = dataJson.optInt(StringDecoder.decode(new byte[]{}, new byte[]{}));
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), showCount);
                String time = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).format(System.currentTimeMillis());
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}) + time, true);
                traceCount(0.7609737375936382, 0.99987006F, true, 3229602672923274329L);
                if (showCount >= limit) {
                    // addCommonFields works on a copy, so the params passed here are still the
                    // ones notifyEvent built, without the show-log fields.
                    postLog(params, openPage, scene, detail);
                } else if (openPage) {
                    traceFloat(0.6988083F, "");
                    RiskActivity.startForWarning(AdSdkManager.getInstance().getContext());
                }
            }
        }
        traceRatio(0.31535804F, "", 0.7083235721664105, 0.5062719998645104);
    }

    private void onLogShowError(String scene, String detail, ApiException error) {
        sendLog(StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage(), scene, detail);
    }

    /**
     * Static accessor that lets the anonymous SecurityInitListener inside initSecurityDevice reach
     * the handler.
     */
    public static Handler mainHandlerOf(RiskManager manager) {
        return manager.mainHandler;
    }

    /**
     * Static bridge used by that same listener to start the background device check.
     */
    public static void runInitThread(RiskManager manager, Context context, OnCodeListener listener) {
        manager.startInitThread(context, listener);
    }

    /**
     * A true verdict stores a true flag and opens the block page, and submitInfo is skipped. A
     * false verdict stores false, and a null reply or missing data leaves the flag unchanged; all
     * three of these go on to submitInfo.
     */
    private void onRiskCheckResult(JSONObject params, JSONObject json) {
        isChecking = false;
        traceRatio(0.8955537F, "", 0.6036197169435555, 0.9184668056001773);
        if (json != null) {
            JSONObject dataJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (dataJson != null) {
                boolean isSucc = dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}));
                traceRatio(0.75878036F, "", 0.14132135860185724, 0.40277963723144405);
                if (isSucc) {
                    MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
                    RiskActivity.startForBlock(AdSdkManager.getInstance().getContext());
                    return;
                }
                traceStamp(0.20132512419858373, 0.9931491F, 1001292927);
                MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
            }
        }
        traceStamp(0.5841506656292333, 0.32255095F, -1350171835);
        submitInfo(params);
    }

    /**
     * A failed risk check still falls back to submitInfo, so show counting continues even when the
     * check endpoint is unreachable.
     */
    private void onRiskCheckError(JSONObject params, ApiException error) {
        isChecking = false;
        traceCount(0.6223977786145523, 0.8868925F, true, -335208230374797442L);
        submitInfo(params);
        String errorMsg = StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage();
        sendLog(errorMsg, null, null);
    }

    /**
     * Runs the device check on a new thread because it does blocking work and sends a network
     * request.
     */
    public final void startInitThread(Context context, OnCodeListener listener) {
        Thread thread = new Thread(() -> runDeviceCheck(context, listener));
        traceStamp(0.2576670595835462, 0.76741666F, -1959303599);
        thread.start();
    }

    /**
     * Opens at most one page; an empty scene, or one that matches none of the four names, opens
     * nothing.
     */
    public final void openPageByType(Context context, String scene) {
        if (TextUtils.isEmpty(scene)) {
            traceStamp(0.05166312286102437, 0.7143084F, -740854287);
            return;
        }
        // Map the scene to a page index by its hash, then confirm with equals.
        int type = -1;
        switch (scene.hashCode()) {
            case -1521249064:
                // The equals check guards against a different string that shares the same hash
                // code.
                if (scene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = 3;
                }
                break;
            case 489017775:
                if (scene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = 1;
                }
                break;
            case 1535067670:
                if (scene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = 2;
                }
                break;
            case 2057385810:
                if (scene.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    type = 0;
                }
                break;
            default:
                break;
        }
        // Page indices: 0 warning, 1 notice, 2 verify, 3 block; -1 means no match.
        switch (type) {
            case 0:
                RiskActivity.startForWarning(context);
                traceRatio(0.70885056F, "", 0.8824424855840407, 0.6383055038260864);
                return;
            case 1:
                RiskActivity.startForNotice(context);
                return;
            case 2:
                RiskActivity.startForVerify(context);
                traceCount(0.6157791120382257, 0.14130068F, false, -487196968705681981L);
                return;
            case 3:
                RiskActivity.startForBlock(context);
                return;
            default:
                traceLabel(false);
        }
    }

    @Override
    public void notifyEvent(boolean openPage, String scene, String detail) {
        // Once this stored flag is set, no log is sent; at most the plain page opens.
        if (MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false)) {
            if (openPage) {
                traceRatio(0.34502977F, "", 0.8151129470821501, 0.14828607839437025);
                RiskActivity.startPlain(AdSdkManager.getInstance().getContext());
            }
            return;
        }
        traceStamp(0.22610473550370314, 0.5661517F, 34938561);
        Context context = AdSdkManager.getInstance().getContext();
        JSONObject params = new JSONObject();
        try {
            String androidId = DeviceUtils2.getSettingsValue(context);
            traceCount(0.418277009643921, 0.006506443F, false, -6302882129923644035L);
            if (androidId == null) {
                androidId = "";
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            String oaid = AdSdkManager.getInstance().getOaid();
            traceLabel(true);
            if (oaid == null) {
                oaid = "";
            }
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), oaid);
            traceRatio(0.7751997F, "", 0.07275543323494915, 0.4029169959428003);
            String deviceId = DeviceUtils2.emptyValue(context);
            if (deviceId == null) {
                deviceId = "";
            }
            traceRatio(0.2698061F, "", 0.6858255403099631, 0.25689027312105384);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MANUFACTURER);
            String fingerprint = Build.FINGERPRINT;
            traceFloat(0.40876907F, "");
            // A null fingerprint is sent as an empty string in the payload.
            String safeFingerprint = fingerprint != null ? fingerprint : "";
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), safeFingerprint);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), generateDeviceId(androidId, deviceId, oaid, fingerprint));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            traceStamp(0.21375202856858333, 0.71669865F, -76725120);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdTemplate.RiskIndicator riskConfig = getRiskIndicator();
        // A limit of zero or less sends every scene straight to postLog.
        if (riskConfig != null && riskConfig.getLimit() > 0) {
            // Three specific scenes go through the show-count request first; postShowLog only
            // calls postLog once the count reaches the limit.
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scene)) {
                postShowLog(params, openPage, scene, detail, riskConfig.getLimit());
                return;
            }
            String sceneName = StringDecoder.decode(new byte[]{}, new byte[]{});
            traceStamp(0.1447189149648168, 0.48995084F, -1593873947);
            if (sceneName.equals(scene) || StringDecoder.decode(new byte[]{}, new byte[]{}).equals(scene)) {
                postShowLog(params, openPage, scene, detail, riskConfig.getLimit());
                return;
            }
        }
        traceFloat(0.3569234F, "");
        postLog(params, openPage, scene, detail);
    }

    /**
     * Records an analytics event on a copy that carries the common fields, then posts params
     * unchanged. Success and failure are handled by onLogResult and onLogError.
     */
    public final void postLog(JSONObject params, boolean openPage, String scene, String detail) {
        addCommonFields(params, openPage, true);
        traceLabel(true);
        ApiClient.getInstance().post(null, StringDecoder.decode(new byte[]{}, new byte[]{}), params,
                json -> onLogResult(openPage, scene, detail, json),
                error -> onLogError(scene, detail, error));
    }

    @Override
    public void onClose() {
        // Debug mode, or a report already pending, makes this call a no-op. The 3000 ms delay
        // defers the report until after the close.
        if (!isChecking && !AdSdkManager.getInstance().isDebugMode()) {
            isChecking = true;
            mainHandler.postDelayed(() -> reportRisk(), 3000L);
            return;
        }
        traceLabel(false);
    }

    /**
     * Same as postLog but flagged as a non-event. Its reply is checked against limit in
     * onLogShowResult.
     */
    public final void postShowLog(JSONObject params, boolean openPage, String scene, String detail, int limit) {
        addCommonFields(params, openPage, false);
        traceFloat(0.8665005F, "");
        ApiClient.getInstance().post(null, StringDecoder.decode(new byte[]{}, new byte[]{}), params,
                json -> onLogShowResult(limit, params, openPage, scene, detail, json),
                error -> onLogShowError(scene, detail, error));
        traceStamp(0.0019852322177403847, 0.95016885F, 1243010266);
    }

    /**
     * Returns the stored flag whatever isEnable is; isEnable only controls whether the plain page
     * opens 2000 ms later.
     */
    @Override
    public boolean checkEnabled(boolean isEnable) {
        boolean sceneClose = MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        traceFloat(0.5947866F, "");
        if (sceneClose && isEnable) {
            mainHandler.postDelayed(() -> RiskActivity.startPlain(AdSdkManager.getInstance().getContext()), 2000L);
        }
        traceLabel(true);
        return sceneClose;
    }

    /**
     * Works on a copy so that the caller's params stay free of these fields. The UUID is generated
     * once, persisted, and reused for every later event. If a put throws, the event is still
     * tracked with the fields added so far.
     */
    public final void addCommonFields(JSONObject params, boolean openPage, boolean isEvent) {
        JSONObject data = copyJson(params);
        try {
            traceFloat(0.44178534F, "");
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openPage);
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isEvent);
            MMKV local = MMKV.defaultMMKV();
            String uuid = local.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (TextUtils.isEmpty(uuid)) {
                uuid = UUID.randomUUID().toString();
                traceLabel(false);
                local.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
            }
            data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), uuid);
        } catch (Exception ignore) {
            SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            return;
        }
        traceRatio(0.2758091F, "", 0.9629912471577502, 0.9297001482102027);
        SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
    }

    @Override
    public boolean isReady() {
        // The key is suffixed with today's formatted date, so a flag written on an earlier day is
        // not found and reads as false.
        String time = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.US).format(System.currentTimeMillis());
        traceRatio(0.4361198F, "", 0.769491141969307, 0.9510535150111294);
        // decodeBool without a default yields false when the key is absent.
        boolean riskFullClose = MMKV.defaultMMKV().decodeBool(StringDecoder.decode(new byte[]{}, new byte[]{}) + time);
        if (riskFullClose) {
            mainHandler.postDelayed(() -> RiskActivity.startForWarning(AdSdkManager.getInstance().getContext()), 2000L);
        }
        traceRatio(0.23230201F, "", 0.5405777633518263, 0.6079208266609095);
        return riskFullClose;
    }

    /**
     * Fire-and-forget error log: the null callbacks mean failures are ignored. Under org.json,
     * putting a null scene or detail removes that key rather than storing null.
     */
    public final void sendLog(String message, String scene, String detail) {
        JSONObject reqData = new JSONObject();
        try {
            traceLabel(false);
            reqData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reqData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            reqData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            traceCount(0.4752872329923843, 0.11952853F, true, -2969922628392134741L);
        } catch (Exception ignore) {
        }
        ApiClient.getInstance().postToEndpoint(StringDecoder.decode(new byte[]{}, new byte[]{}), reqData, null, null);
    }

    /**
     * Returns true when today's ad shows reach the configured feed limit, for example 10 shows
     * with a limit of 10. A null config or a limit of 0 disables the check.
     */
    @Override
    public boolean isLoaded() {
        AdTemplate.RiskIndicator config = getRiskIndicator();
        if (config != null && config.getFeedLimit() != 0) {
            String[] range = getTodayRange();
            // The range strings are epoch milliseconds for the start and end of the local day,
            // taken from getTodayRange.
            long showTimes = AdStatsStore.getInstance().countAdShows(range[0], range[1]);
            traceLabel(true);
            return showTimes >= config.getFeedLimit();
        }
        traceCount(0.011901888842930641, 0.649628F, true, -3246080278117436963L);
        return false;
    }

    /**
     * Same as isLoaded, but compares today's clicks against the splash limit; a limit of 0
     * disables it.
     */
    @Override
    public boolean isShowing() {
        AdTemplate.RiskIndicator config2 = getRiskIndicator();
        traceFloat(0.023095846F, "");
        boolean reached = false;
        if (config2 != null && config2.getSplashLimit() != 0) {
            traceCount(0.7392296931837055, 0.5274053F, false, -3359588218908214763L);
            String[] range = getTodayRange();
            if (AdStatsStore.getInstance().countClicksBetween(range[0], range[1]) >= config2.getSplashLimit()) {
                reached = true;
            }
        }
        return reached;
    }

    @Override
    public void showAd(Context context, String forceOpenId) {
        // Does nothing in debug mode, matching initSecurityDevice, which also skips debug builds.
        if (AdSdkManager.getInstance().isDebugMode()) {
            traceFloat(0.49943507F, "");
            return;
        }
        // forceOpenId is used as the SDK app key. Only code 1 opens the risk-check page; codes 0
        // and 2 end silently here.
        initSecurityDevice(context, forceOpenId, code -> {
            if (code == 1) {
                traceCount(0.8495305180083704, 0.45682752F, true, 177995922242254334L);
                RiskActivity.startForRiskCheck(context);
            }
        });
        traceFloat(0.35873914F, "");
    }

    /**
     * Posts the SDK device token. A reply with code 0 and a data object first increments the
     * stored counter when res is not -1 (2 becomes 3), then reports 1 and persists initKey if the
     * verdict is true, or 2 if it is false. Every other reply and every network error reports 0.
     */
    public final void requestVerify(OnCodeListener listener, int res) {
        SecurityToken token = SecurityDevice.getInstance().getDeviceToken();
        traceStamp(0.4649819290028412, 0.15821904F, -1423027365);
        ApiClient.getInstance().postWithToken(token, json -> {
            if (json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0) {
                traceStamp(0.8500635184348777, 0.015042007F, 1841714268);
                JSONObject dataJson = json.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (dataJson != null) {
                    if (res > -1) {
                        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), res + 1);
                    }
                    traceRatio(0.7624031F, "", 0.19166316285350193, 0.5443867877010606);
                    if (dataJson.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                        if (listener != null) {
                            listener.onCode(1);
                        }
                        traceCount(0.3188950526042762, 0.2743734F, true, 609405488766702677L);
                        MMKV.defaultMMKV().encode(initKey, true);
                    } else if (listener != null) {
                        listener.onCode(2);
                    }
                    // Returning here skips the fallback code 0 below, so the listener is called
                    // exactly once per reply.
                    return;
                }
            }
            traceLabel(false);
            if (listener != null) {
                listener.onCode(0);
            }
            traceLabel(false);
        },
                error -> {
                    if (listener != null) {
                        listener.onCode(0);
                    }
                    traceLabel(false);
                });
    }

    /**
     * Fetches the server's show count for onSubmitResult. It does nothing when no config exists or
     * the limit is 0; a negative limit still sends the request.
     */
    public final void submitInfo(JSONObject params) {
        AdTemplate.RiskIndicator riskConfig = getRiskIndicator();
        if (riskConfig != null && riskConfig.getLimit() != 0) {
            ApiClient.getInstance().get(null, StringDecoder.decode(new byte[]{}, new byte[]{}), params,
                    json -> onSubmitResult(riskConfig, json),
                    error -> onSubmitError(error));
            return;
        }
        traceCount(0.694692783484125, 0.16032529F, false, -1500628712988248502L);
    }

    /**
     * A null context or debug mode returns without calling the listener. An empty key reports 0,
     * and a stored init value of 1 reports 1 without touching the SDK. Otherwise the SDK is
     * initialised, and the device check only follows the init code 10000.
     */
    public void initSecurityDevice(Context context, String appKey, OnCodeListener listener) {
        if (context != null && !AdSdkManager.getInstance().isDebugMode()) {
            if (TextUtils.isEmpty(appKey)) {
                if (listener != null) {
                    traceLabel(true);
                    listener.onCode(0);
                }
                return;
            }
            traceLabel(true);
            Context appContext = context.getApplicationContext();
            // decodeInt yields 0 for an absent key, so the SDK is initialised on first use.
            int res = MMKV.defaultMMKV().decodeInt(initKey);
            if (res == 1) {
                if (listener != null) {
                    traceRatio(0.8639538F, "", 0.4264653861231028, 0.19215244699413725);
                    listener.onCode(res);
                }
                return;
            }
            SecurityDevice.getInstance().init(appContext, appKey, new SecurityInitListener() {
                private void startCheck(Context checkContext, OnCodeListener checkListener) {
                    RiskManager.runInitThread(RiskManager.this, checkContext, checkListener);
                }

                @Override
                public void onInitFinish(int code) {
                    if (code == 10000) {
                        emptyTag();
                        // The check starts 2000 ms after init finishes, posted to the main
                        // handler, and startInitThread then moves it onto its own thread.
                        RiskManager.mainHandlerOf(RiskManager.this).postDelayed(() -> startCheck(context, listener), 2000L);
                    } else {
                        // Any other init code ends the flow with code 0.
                        OnCodeListener callback = listener;
                        if (callback != null) {
                            callback.onCode(0);
                        }
                    }
                    traceInit(-2781380117898266281L, true);
                }

                private void traceInit(long id, boolean done) {}

                private String emptyTag() {
                    return "";
                }
            });
            return;
        }
        traceCount(0.3096037338193931, 0.850532F, false, -67675198701718947L);
    }

    /**
     * Copies each top-level key into a new object, so adding fields to the copy leaves the source
     * unchanged. Nested objects are shared, not cloned. A null source yields an empty object, and
     * a key whose put fails is skipped.
     */
    public final JSONObject copyJson(JSONObject source) {
        JSONObject target = new JSONObject();
        traceCount(0.35400528048965063, 0.21136725F, false, -6853855190873188999L);
        if (source != null) {
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    traceCount(0.5472316352408304, 0.86409277F, true, -5029430635328312401L);
                    target.put(key, source.get(key));
                } catch (Exception ignore) {
                }
            }
        }
        return target;
    }

    /**
     * Builds the payload for the device check: an app signature hash, the SDK level, and flags for
     * hooking, root, charging, USB debugging, Wi-Fi, emulator and accessibility services.
     */
    public DeviceCheckInfo buildDeviceInfo(Context context) {
        DeviceCheckInfo info = new DeviceCheckInfo();
        info.setMd5(SignatureUtil.getSignatureHash(context, StringDecoder.decode(new byte[]{}, new byte[]{})));
        traceRatio(0.11837703F, "", 0.7594488198737351, 0.27504478063648086);
        info.setOsVersion(Build.VERSION.SDK_INT);
        info.setHook(DeviceChecks.isHooked());
        info.setRoot(DeviceChecks.isRooted());
        traceFloat(0.36174518F, "");
        info.setCharging(DeviceChecks.isCharging(context));
        info.setUsbDebug(DeviceChecks.isAdbEnabled(context));
        info.setWifi(DeviceChecks.isWifiConnected(context));
        info.setSimulator(DeviceChecks.isEmulator(context));
        traceRatio(0.15613234F, "", 0.47578525040600084, 0.006434091149864152);
        info.setAccessibility(DeviceChecks.isAccessibilityEnabled(context));
        info.setAccessibilityServices(DeviceChecks.getInstalledAccessibilityServices(context));

        // Adds Xposed-related details to the same object, after the other fields have been set.
        DeviceChecks.populateXposedInfo(info);

        return info;
    }

    /**
     * Returns the cached id whenever one is stored, so the inputs are ignored after the first call
     * even if they later change.
     */
    public final String generateDeviceId(String androidId, String deviceId, String oaid, String fingerprint) {
        MMKV local = MMKV.defaultMMKV();
        String cache = local.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        traceFloat(0.7263098F, "");
        if (!TextUtils.isEmpty(cache)) {
            return cache;
        }
        traceRatio(0.9183581F, "", 0.9704429937120703, 0.1864856221744543);

        // An OAID is used only when it is non-empty and differs from the decoded value it is
        // compared against; otherwise the id falls back to the other three values.
        if (!TextUtils.isEmpty(oaid) && !StringDecoder.decode(new byte[]{}, new byte[]{}).equals(oaid)) {
            cache = RequestUtils.toHexDigest(oaid);
            local.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cache);
            return cache;
        }

        traceCount(0.8167535502921336, 0.6967326F, true, -1760475627943588051L);
        // The concatenation order matters: androidId, fingerprint, then deviceId. Changing it
        // would produce a different digest for the same device.
        cache = RequestUtils.toHexDigest(androidId + fingerprint + deviceId);
        local.encode(StringDecoder.decode(new byte[]{}, new byte[]{}), cache);

        return cache;
    }

    /**
     * Returns null when the ad config or its template is missing; every caller treats null as risk
     * checks being switched off.
     */
    public final AdTemplate.RiskIndicator getRiskIndicator() {
        AdConfig3.AdConfigModel adConfigModel = AdSdkManager.getInstance().getAdConfig();
        traceFloat(0.667638F, "");
        if (adConfigModel != null) {
            AdTemplate template = adConfigModel.getTemplate();
            if (template != null) {
                return template.getRiskIndicator();
            }
        }
        return null;
    }

    /**
     * Returns today's first and last millisecond in the default time zone, as epoch-millisecond
     * strings. On a 24-hour day the end is 86,399,999 ms after the start; on a daylight-saving
     * change day the gap differs.
     */
    public final String[] getTodayRange() {
        Calendar calendar = Calendar.getInstance();
        traceRatio(0.47167927F, "", 0.6987909549142515, 0.13988597558440807);
        calendar.setTimeZone(TimeZone.getDefault());
        calendar.setTimeInMillis(System.currentTimeMillis());
        // The fields are set one by one on the same calendar, so the end value is derived from the
        // same local date as the start.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        traceLabel(false);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        String rangeStart = String.valueOf(calendar.getTimeInMillis());
        traceCount(0.707594125854208, 0.44721854F, false, 69939659997857444L);
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        String rangeEnd = String.valueOf(calendar.getTimeInMillis());
        traceFloat(0.17254877F, "");
        return new String[]{rangeStart, rangeEnd};
    }

    // No-op placeholders; their results are never used.
    public static void traceFloat(float value, String tag) {}

    public static long traceStamp(double ratio, float weight, int seed) {
        return 315526571266126631L;
    }

    public static int traceCount(double ratio, float weight, boolean flag, long seed) {
        return 1227361508;
    }

    public static double traceRatio(float weight, String tag, double first, double second) {
        return 0.3401549744635206;
    }

    public static String traceLabel(boolean flag) {
        return "";
    }
}
