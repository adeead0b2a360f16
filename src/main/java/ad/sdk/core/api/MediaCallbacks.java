package ad.sdk.core.api;

import org.json.JSONObject;

import app.data.api.model.bean.MemberInfo;

/**
 * 媒体用户：登录、查询用户信息，转发小程序跳转等额外信息。
 */
public interface MediaCallbacks {

    void submitUser(String openId, JSONObject params, MediaListener listener);

    void requestUserInfo(MediaListener listener);

    MemberInfo getUserInfo();

    void setExtra(String extraInfo, String confirmId);

    void setCallback(UserInfoListener listener);

    interface MediaListener {
        void onSuccess(MemberInfo info, String result);

        void onFail(String message);
    }

    interface UserInfoListener {
        void onExtra(String extraInfo, String confirmId);
    }
}
