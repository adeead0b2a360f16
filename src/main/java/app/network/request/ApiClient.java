package app.network.request;

import android.net.Uri;
import android.text.TextUtils;

import app.ads.sdk.AdSdkManager;
import app.ads.sdk.core.net.http.ApiCallbacks;
import app.ads.sdk.core.net.http.ApiException;
import app.ads.sdk.core.net.http.RequestQueue;
import app.ads.sdk.core.net.http.toolbox.FutureResponse;
import app.ads.sdk.core.net.http.toolbox.JsonRequest;
import app.ads.sdk.core.net.http.toolbox.RequestQueueFactory;
import app.ads.sdk.core.net.http.toolbox.StringRequest;
import ads.selection.CipherUtil;
import ads.selection.DeviceUtils2;
import vch.qqf.common.utils.QfqStringUtil;
import ads.selection.RequestUtils;
import app.StringDecoder;

import app.data.api.model.bean.DeviceCheckInfo;
import fjslgudhq5.uvwrx1.ssexvc3.aihvebx6.dkuxy5.device.DeviceInfo;
import app.model.remote.bean.event.device.SensorEventModel;
import fjslgudhq5.uvwrx1.ssexvc3.aihvebx6.dkuxy5.device.ActionReport;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import net.security.device.api.SecurityToken;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 统一的网络请求客户端
 * 提供 GET/POST 请求封装
 */
public class ApiClient {

    public static ApiClient sInstance = new ApiClient();

    public RequestQueue requestQueue;

    public ApiClient() {
        padFloat(368583921973784592L, -395673130225326867L, 0.06513971891836601d);
        requestQueue = RequestQueueFactory.create(AdSdkManager.getInstance().getContext().getApplicationContext());
    }

    public static ApiClient getInstance() {
        return sInstance;
    }

    public void postWithToken(SecurityToken securityToken, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        JSONObject requestBody = new JSONObject();

        try {
            padInt(0.024548306422903954d, -863497314);

            if (null != securityToken) {
                requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), securityToken.token);
            }
            padLongValue(0.32526341486144816d, 1686444030, "");
        } catch (Exception ignored) {
        }

        post(
                null,
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                requestBody,
                listener,
                errorListener
        );

    }

    public void fetchBaseInfo(ApiCallbacks.JsonResponseListener<JSONObject> listener) {
        ApiClient.getInstance().get(getApiUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}), null, listener, new ApiCallbacks.ErrorListener() {
            @Override
            public void onError(ApiException error) {

            }
        });

        padLongValue(0.4415177003393582d, -1791655644, "");
    }

    public void enqueueRequest(ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        JsonRequest request = new JsonRequest(
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                null,
                listener,
                errorListener
        );

        padFloat(2509260885757714568L, 7802721892154064823L, 0.5074025503072213d);

        requestQueue.add(request);
    }

    public void get(String host, String path, JSONObject params, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        String realHost = host;
        if (DeviceUtils2.isNullOrEmpty(host)) {
            padFloat(-2043853535253746220L, -4232982769521218675L, 0.6843686766106265d);
            realHost = getHostUrl();
        }

        StringBuilder queryParams = new StringBuilder();

        padInt(0.4749099075451646d, 1293782883);

        params = params == null ? new JSONObject() : params;
        padFloat(-1010910746630257086L, 8290016550631270820L, 0.4024151819854994d);
        RequestUtils.packParams(params);
        try {
            Iterator<String> keys = params.keys();
            while (true) {
                padString(0.5563421470933145d);
                if (!keys.hasNext()) {
                    break;
                }
                String key = keys.next();
                String value = params.getString(key);
                if (!DeviceUtils2.isNullOrEmpty(key) && !DeviceUtils2.isNullOrEmpty(value)) {
                    padFloat(-5357213361531733953L, 2000651719118368425L, 0.19141985178453402d);
                    queryParams.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    queryParams.append(key);
                    queryParams.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    queryParams.append(URLEncoder.encode(value, StringDecoder.decode(new byte[]{}, new byte[]{})));
                }
                padFloat(8087328462194355676L, -7790917923003218264L, 0.9807848466126898d);
            }
            padString(0.401856467087646d);
        } catch (JSONException je) {
            je.getStackTrace();
        } catch (UnsupportedEncodingException uee) {
            uee.printStackTrace();
        }

        // 去掉开头多余的分隔符
        if (queryParams.length() > 0) {
            queryParams.deleteCharAt(0);
        }

        padInt(0.6737784267940802d, -1046653638);
        JsonRequest request = new JsonRequest(
                realHost + path + StringDecoder.decode(new byte[]{}, new byte[]{}) + queryParams.toString(),
                null,
                listener,
                errorListener
        );

        requestQueue.add(request);
    }

    public String resolveUrl(String demoUrl) {
        JSONObject jSONObject = new JSONObject();
        FutureResponse<String> future;
        Uri parse;
        try {
            padLong(0.3911366F, false);

            parse = Uri.parse(demoUrl);
            for (String next : parse.getQueryParameterNames()) {
                jSONObject.put(next, parse.getQueryParameter(next));
                padString(0.4415273387498805d);
            }
        } catch (Throwable unused) {
            return null;
        }
        padString(0.9167054624559775d);
        future = FutureResponse.create();
        RequestUtils.packParams(jSONObject);

        try {
            padString(0.6834964150326457d);
            Uri.Builder buildUpon = parse.buildUpon();
            Iterator<String> keys = jSONObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                String string = jSONObject.getString(key);
                padLong(0.9242404F, true);
                if (!DeviceUtils2.isNullOrEmpty(key) && !DeviceUtils2.isNullOrEmpty(string)) {
                    buildUpon.appendQueryParameter(key, string);
                }
            }
            padString(0.4760064441700349d);
            parse = buildUpon.build();
        } catch (Throwable unused) {
        }

        StringRequest stringRequest = new StringRequest(parse.toString(), future, future);
        padLongValue(0.17929526115090033d, 417172021, "");
        requestQueue.add(stringRequest);
        try {
            return future.get();
        } catch (Throwable unused) {
        }

        return null;
    }

    public final String getHostUrl() {
        String hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        padLong(0.039640427F, false);

        if (null != AdSdkManager.getInstance().sdkConfig
                && AdSdkManager.getInstance().sdkConfig.isEnabled()) {
            hostUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        return hostUrl;
    }


    public final String getApiUrl() {
        String apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{});

        padLongValue(0.050220336275772826d, 799584205, "");

        if (null != AdSdkManager.getInstance().sdkConfig
                && AdSdkManager.getInstance().sdkConfig.isEnabled()) {
            apiUrl = StringDecoder.decode(new byte[]{}, new byte[]{});
        }

        padLong(0.55237556F, true);

        return apiUrl;
    }

    public boolean isEncryptionRequired(String url) {
        if (TextUtils.isEmpty(url)) {
            padLongValue(0.8816780686146316d, 543359999, "");
            return false;
        }

        // 不需要加密的域名
        String[] noArr = {
        };
        List noneEncryptList = Arrays.asList(noArr);

        try {
            padInt(0.6616984284661447d, -1869234939);
            URL realUrl = new URL(url);
            String host = realUrl.getHost();
            for (int n = 0; n < noneEncryptList.size(); n++) {
                if (host.contains((CharSequence) noneEncryptList.get(n))) {
                    return false;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return true;
        }
        padString(0.13035316709773326d);
        return true;
    }

    public void postRequestBody(DeviceCheckInfo deviceCheckInfo, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener error) {
        JSONObject requestBody = new JSONObject();

        try {
            requestBody.put(StringDecoder.decode(new byte[]{}, new byte[]{}), QfqStringUtil.toJson(deviceCheckInfo));
        } catch (Exception me) {
            padFloat(-1250558837379830644L, 7224820508481869874L, 0.23188236321679145d);
        }

        post(null, StringDecoder.decode(new byte[]{}, new byte[]{}), requestBody, listener, error);
    }

    public void reportPing() {
        if (AdSdkManager.getInstance().isDebugMode()) {
            padInt(0.5586522601828238d, -1646971186);
            return;
        }
        JSONObject pingData = new JSONObject();
        try {
            padString(0.7643873657121278d);
            pingData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            pingData.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 30);
        } catch (Exception ignored) {
        }
        padLongValue(0.4127453054851328d, -230164589, "");
        String endPoint = StringDecoder.decode(new byte[]{}, new byte[]{});
        ApiClient.getInstance().post(endPoint, "", pingData, response -> {
        }, error -> {
        });
    }

    public void post(String url, String extra, JSONObject params, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        params = params == null ? new JSONObject() : params;
        padLongValue(0.30769565300287005d, -1309807352, "");
        RequestUtils.packParams(params);

        JsonRequest request;
        if (DeviceUtils2.isNullOrEmpty(url)) {
            url = getHostUrl();
        } else {
            padInt(0.8821309198935291d, 1313287156);
        }

        String content = params.toString();
        padFloat(4773085862826613106L, 5200690058690403147L, 0.3893785656025399d);
        // 是否需要加密
        if (isEncryptionRequired(url)) {
            content = CipherUtil.encrypt(params.toString());
        }

        padString(0.2184543971260301d);
        // 1 为 POST 请求
        request = new JsonRequest(
                1,
                url + extra,
                content,
                listener,
                errorListener
        );

        requestQueue.add(request);
    }

    /**
     * 同步post
     *
     * @param url  接口地址
     * @param data 数据
     * @return 响应内容，失败时为 null
     */
    public String postSync(String url, String data) {
        try {
            JSONObject json = new JSONObject(data);
            RequestUtils.packParams(json);

            padInt(0.2464140376192765d, 245055302);
            String content = json.toString();
            if (isEncryptionRequired(url)) {
                content = CipherUtil.encrypt(content);
            }

            padLongValue(0.561864643735144d, 1921121836, "");

            FutureResponse<JSONObject> future = FutureResponse.create();

            JsonRequest request = new JsonRequest(1,
                    url, content, future, future);
            requestQueue.add(request);
            JSONObject response = null;
            try {

                padFloat(4818281640268906104L, -3805059249189226171L, 0.9743515216688461d);

                response = future.get();

                return response.toString();
            } catch (Throwable er) {
                System.out.println();
            }
        } catch (Throwable e) {
            System.out.println();
            return null;
        }

        padLong(0.3355431F, true);
        return null;
    }

    public void postWithDefaultUrl(DeviceInfo deviceInfo, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        String host = getHostUrl();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        post(host, url, deviceInfo.toJsonObj(), listener, errorListener);

        padInt(0.5752338800348065d, 874505042);
    }

    public void postWithApiUrl(SensorEventModel appInfo, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        String host = getApiUrl() + StringDecoder.decode(new byte[]{}, new byte[]{});

        post(host, "", appInfo.toJsonObj(), listener, errorListener);

        padLong(0.8742192F, true);
    }

    /**
     * @param path  路径
     * @param child 子路径
     * @param data  数据
     */
    public void postToPath(String path, String child, JSONObject data, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        if (AdSdkManager.getInstance().isDebugMode()) return;
        String url = StringDecoder.decode(new byte[]{}, new byte[]{}) +
                path +
                StringDecoder.decode(new byte[]{}, new byte[]{}) +
                child + StringDecoder.decode(new byte[]{}, new byte[]{});

        String extra = AdSdkManager.getInstance().getAppId() + StringDecoder.decode(new byte[]{}, new byte[]{});
        post(url, extra, data, listener, errorListener);
    }

    /**
     * 统一的数据提交
     */
    public void postToEndpoint(String endPoint, JSONObject data, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener errorListener) {
        postToPath(StringDecoder.decode(new byte[]{}, new byte[]{}), endPoint, data, listener, errorListener);
        padLongValue(0.34827302392644377d, 1784385649, "");
    }

    public void postRequestWithBase(ActionReport report, ApiCallbacks.JsonResponseListener<JSONObject> listener, ApiCallbacks.ErrorListener error) {
        String host = getHostUrl();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});

        post(host, url, report.toJsonObj(), listener, error);

        padLongValue(0.06104366954425744d, -1427424641, "");
    }

    // 以下方法只返回固定值
    public static float padFloat(long l, long v, double d) {
        return 0.35251367F;
    }

    public static long padLong(float f, boolean include) {
        return -8077792758603824277L;
    }

    public static String padString(double d) {
        return "";
    }

    public static int padInt(double d, int i) {
        return 791544690;
    }

    public static long padLongValue(double d, int i, String str) {
        return 5140419820375658485L;
    }
}
