/*
 * create stamps a random UUID requestId and an uptime start time; the three-argument create also
 * copies fields from the request and config, leaving them null when either is null. The fluent
 * setters change and return the same object, so a setter called on the shared record shows up in
 * every later clone. clone gives each copy its own info map, so collectInfo on one event copy
 * never leaks into another. toJsonObj flattens the fields for the ActionReport base, and report
 * hands the record to ApiClient.
 */
package app.data.api.model.bean;

import android.os.SystemClock;

import app.network.request.ApiClient;
import fjslgudhq5.uvwrx1.ssexvc3.aihvebx6.dkuxy5.device.ActionReport;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 广告事件上报记录：每条广告创建一份（记下开始时间），每个事件 clone 一份补上事件字段后 report。
 * platform 先取配置的渠道，展示后由适配器改成实际填充的广告网络。
 */
public class AdFactory extends ActionReport implements Cloneable {
    private int type;
    private String adCode;
    private String userId;
    private String platform;
    private String codeId;
    private String ecpm;
    private String requestId;
    private long beginTime;
    private String actionId;
    private String taskId;
    private String className;
    private String methodName;
    private String paramValue;
    private String returnValue;
    private String code;
    private int loadSecond;
    private String source;
    private String extValue;
    /**
     * Never null: created here and replaced by a fresh copy in clone.
     */
    private Map<String, Object> info = new HashMap<>();

    public static AdFactory create() {
        AdFactory record = new AdFactory();
        record.requestId = UUID.randomUUID().toString();
        // uptimeMillis counts from boot and stops in deep sleep, so differences give elapsed time
        // within one boot, not wall-clock time.
        record.beginTime = SystemClock.uptimeMillis();
        return record;
    }

    /**
     * type is set even when request or config is null.
     */
    public static AdFactory create(AdRequest request, int adType, AdConfig2 config) {
        AdFactory record = create();
        record.type = adType;
        if (request != null) {
            record.adCode = request.getAdCode();
            record.userId = request.getUserId();
            record.actionId = request.getActionId();
            record.taskId = request.getTaskId();
        }
        if (config != null) {
            record.platform = config.getChannel();
            record.codeId = config.getAdId();
            record.source = config.getSource();
        }
        return record;
    }

    @Override
    public AdFactory clone() {
        try {
            AdFactory copy = (AdFactory) super.clone();
            copy.info = new HashMap<>(info);
            return copy;
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so this branch cannot be reached through
            // super.clone.
            throw new AssertionError(e);
        }
    }

    /**
     * Each setter returns this, allowing chains such as record.clone().code(c).report().
     */
    public AdFactory actionId(String actionId) {
        this.actionId = actionId;
        return this;
    }

    public AdFactory taskId(String taskId) {
        this.taskId = taskId;
        return this;
    }

    public AdFactory className(String className) {
        this.className = className;
        return this;
    }

    public AdFactory methodName(String methodName) {
        this.methodName = methodName;
        return this;
    }

    public AdFactory paramValue(String paramValue) {
        this.paramValue = paramValue;
        return this;
    }

    public AdFactory returnValue(String returnValue) {
        this.returnValue = returnValue;
        return this;
    }

    public AdFactory code(String code) {
        this.code = code;
        return this;
    }

    public AdFactory requestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public AdFactory loadSecond(int loadSecond) {
        this.loadSecond = loadSecond;
        return this;
    }

    public AdFactory source(String source) {
        this.source = source;
        return this;
    }

    public AdFactory platform(String platform) {
        this.platform = platform;
        return this;
    }

    public AdFactory codeId(String codeId) {
        this.codeId = codeId;
        return this;
    }

    public AdFactory ecpm(String ecpm) {
        this.ecpm = ecpm;
        return this;
    }

    public AdFactory extValue(String extValue) {
        this.extValue = extValue;
        return this;
    }

    /** 附加的广告素材信息（标题、落地页等） */
    public AdFactory collectInfo(Map<String, Object> info) {
        // A null map is ignored; matching keys are overwritten by putAll.
        if (info != null) {
            this.info.putAll(info);
        }
        return this;
    }

    public int getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getEcpm() {
        return ecpm;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Only comparable with other SystemClock.uptimeMillis values.
     */
    public long getBeginTime() {
        return beginTime;
    }

    @Override
    public JSONObject toJsonObj() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key when the value is null, so null fields are absent
            // from the JSON, while loadSecond and type are always written, 0 included.
            json.put("type", type);
            json.put("adCode", adCode);
            json.put("userId", userId);
            json.put("platform", platform);
            json.put("codeId", codeId);
            json.put("ecpm", ecpm);
            json.put("requestId", requestId);
            json.put("actionId", actionId);
            json.put("taskId", taskId);
            json.put("className", className);
            json.put("methodName", methodName);
            json.put("paramValue", paramValue);
            json.put("returnValue", returnValue);
            json.put("code", code);
            json.put("loadSecond", loadSecond);
            json.put("source", source);
            json.put("extValue", extValue);
            // An empty info map adds no "info" key at all.
            if (!info.isEmpty()) {
                json.put("info", new JSONObject(info));
            }
        } catch (JSONException ignored) {
            // keys are fixed strings; put only fails on non-finite numbers, which none of these are
        }
        return json;
    }

    /** 发给后台，结果不关心 */
    public void report() {
        // The record itself is the request body and no callback is given, so the outcome is never
        // seen here.
        ApiClient.getInstance().postRequestWithBase(this, null, null);
    }
}
