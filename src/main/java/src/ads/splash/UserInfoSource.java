/*
 * Connects the ad SDK's media interface to the app's user-info endpoint. submitUser adds the open
 * id to the caller's JSON, while requestUserInfo sends none. Both go through sendRequest, which
 * checks the SDK init flag, adds device setting values and posts the data. A successful reply is
 * stored as login info in AdSdkManager and converted to MemberInfo by createUserInfo. getUserInfo
 * later converts that stored reply again. setExtra forwards to the listener stored by setCallback.
 */
package ads.splash;

import com.google.gson.Gson;

import app.StringDecoder;
import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.MediaCallbacks;
import app.ads.sdk.core.net.http.ApiCallbacks;
import app.ads.sdk.core.net.http.ApiException;
import app.ads.sdk.AdSdkManager;
import app.network.request.ApiClient;
import ads.selection.DeviceUtils2;

import app.data.api.model.bean.MemberInfo;
import open.media.api.model.bean.UserInfoResponse;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoSource implements MediaCallbacks {
    /**
     * Set by setCallback; while it is null, setExtra does nothing.
     */
    public MediaCallbacks.UserInfoListener callback;

    @Override
    public void submitUser(String openId, JSONObject params, final MediaCallbacks.MediaListener listener) {
        // Null params fail without a request; the open id is added only when non-empty, and a
        // failed put stops before sending.
        if (params != null) {
            if (!DeviceUtils2.isNullOrEmpty(openId)) {
                try {
                    params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), openId);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // listener is called without a null check, so callers must supply one.
                    listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
            }
            sendRequest(params, listener);
        } else {
            listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void requestUserInfo(MediaListener listener) {
        // Passing null makes sendRequest start from an empty JSONObject.
        sendRequest(null, listener);
    }

    @Override
    public MemberInfo getUserInfo() {
        // Returns null when nothing is stored or the stored reply has no model; createUserInfo can
        // also return null before init.
        if (AdSdkManager.getInstance().getUserInfo() == null || AdSdkManager.getInstance().getUserInfo().getModel() == null) {
            return null;
        }
        return createUserInfo(AdSdkManager.getInstance().getUserInfo());
    }

    @Override
    public void setExtra(String extraInfo, String confirmId) {
        if (callback != null) {
            callback.onExtra(extraInfo, confirmId);
        }
    }

    @Override
    public void setCallback(UserInfoListener listener) {
        this.callback = listener;
    }

    /**
     * 将网络返回对象转为接口要求的UserInfo
     */
    public final MemberInfo createUserInfo(UserInfoResponse userInfo) {
        AdSdkManager.getInstance();
        // Before SDK init this returns null, so callers must handle null.
        if (!AdSdkManager.getInitFlag().get()){
            return null;
        }
        MemberInfo info = new MemberInfo();
        // Expects getExt() and getModel() to be non-null on the response.
        info.setCoin(userInfo.getExt().getCoin());
        info.setId(userInfo.getModel().getId());
        info.setNewMember(userInfo.getModel().isNewMember());
        DateFormat format = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}));
        try {
            Date date = format.parse(userInfo.getModel().getTime());
            info.setRegistTime(date);
        } catch (ParseException e) {
            return info;
        }
        return info;
    }

    /**
     * 发送用户信息请求
     */
    public final void sendRequest(JSONObject data, final MediaCallbacks.MediaListener listener) {
        AdSdkManager.getInstance();
        // Fails immediately, with no network call, while the SDK is not initialized.
        if (!AdSdkManager.getInitFlag().get()){
            listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        if (data == null) {
            data = new JSONObject();
        }
        try {
            // Each setting value is added only when non-empty; a JSON error is printed and the
            // request is still sent.
            String adOrder = DeviceUtils2.getSettingsValue(AdSdkManager.getInstance().getContext());
            String scene = DeviceUtils2.emptyValue(AdSdkManager.getInstance().getContext());
            if (!DeviceUtils2.isNullOrEmpty(adOrder)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adOrder);
            }
            if (!DeviceUtils2.isNullOrEmpty(scene)) {
                data.put(StringDecoder.decode(new byte[]{}, new byte[]{}), scene);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        ApiClient.getInstance().post(null, StringDecoder.decode(new byte[]{}, new byte[]{}), data,
                new ApiCallbacks.JsonResponseListener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (response != null) {
                            // Success needs a parsed reply with a model and status 0. Login info
                            // is stored before onSuccess, so getUserInfo already sees it inside
                            // the listener.
                            UserInfoResponse userInfoResponse = new Gson().fromJson(response.toString(), UserInfoResponse.class);
                            if (userInfoResponse != null && userInfoResponse.getModel() != null && userInfoResponse.getStatus() == 0) {
                                AdSdkManager.getInstance().setLoginInfo(userInfoResponse);
                                listener.onSuccess(createUserInfo(userInfoResponse), response.toString());
                                // onClose is called only when the config manager is not ready and
                                // checkEnabled(true) returns false.
                                if (AdManager.getConfigManager().isReady()) {
                                } else {
                                    if (AdManager.getConfigManager().checkEnabled(true)) {
                                    } else {
                                        AdManager.getConfigManager().onClose();
                                    }

                                }
                                // Skips the failure call below, which handles null responses, a
                                // missing model and non-zero status.
                                return;
                            }
                        }
                        listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }, new ApiCallbacks.ErrorListener() {
                    @Override
                    public void onError(ApiException e) {
                        // Transport and API errors report the same kind of decoded failure message
                        // as a rejected response.
                        listener.onFail(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                });
    }
}
