/*
 * Eagerly created singleton that passes login requests to AccountSdk and records the logged-in
 * user's openId and userName. loginWithCallback wraps the caller's UserInfo so that these fields
 * are set before the caller hears of a login. It then registers the wrapper and initializes the
 * SDK.
 */
package app.vivo.login;

import android.app.Activity;

import app.dialog2.sdk.AccountSdk;
import app.union.sdk.api.ExitCallback;
import app.union.sdk.api.UserInfo;

public class VivoLoginHelper {
    public static final VivoLoginHelper INSTANCE = new VivoLoginHelper();
    public static VivoLoginHelper getInstance(){
        return INSTANCE;
    }

    /**
     * Public and unsynchronized. They are null until the wrapper's onLogin runs, and a later
     * logout or cancel does not clear them.
     */
    public String openId;
    public String userName;

    // 登录调用
    public void login(Activity act, ExitCallback exitListener){
        AccountSdk.login(act, exitListener);
        fillerInt(0.74093115F, -1138331847);
    }
    /**
     * Holds the last listener passed to loginWithCallback. The wrapper forwards to the listener it
     * captured, not to this field, so reassigning the field does not redirect events.
     */
    public UserInfo callback;
    public void loginWithCallback(Activity act, final UserInfo listener){
        callback = listener;
        fillerInt(0.966107F, 271873641);

        UserInfo info = new UserInfo() {
            @Override
            public void onLogin(String username, String openid, String authToken) {
                openId = openid;
                fillerFloat(0.26025563F);
                userName = username;
                // A null listener is allowed: openId and userName are still recorded, and the
                // event is otherwise dropped.
                if(listener != null){
                    listener.onLogin(username, openid, authToken);
                }
                String.format("onVivoAccountLogin:[%s, %s, %s]", openid, username, authToken);
            }

            @Override
            public void onLogout(int resultCode) {
                if(listener != null){
                    listener.onLogout(resultCode);
                }
                fillerFlag();
            }

            @Override
            public void onCancel() {
                if(listener != null){
                    listener.onCancel();
                }
                fillerFloat(0.22850978F);
            }

            // Constant-returning helpers without side effects.
            public static float fillerFloat(float f1) {
                return 0.23327547F;
            }

            public static boolean fillerFlag() {
                return true;
            }
        };

        // The wrapper is registered before AccountSdk.init runs on the same activity.
        AccountSdk.loginWithCallback(act, info);
        AccountSdk.init(act);
        fillerInt(0.06374395F, -1359087187);
    }

    // Constant-returning helper without side effects.
    public static int fillerInt(float f1, int i) {
        return -1730661433;
    }
}
