/*
 * Decides whether screenshots are allowed for a window. It asks the channel/screen-status endpoint
 * and sets FLAG_SECURE on the given layout params when screenshots are refused. When the ad API
 * reports no ads available, the callback gets true and no request is made. attach runs the same
 * decision for the window of an activity.
 */
package app.hub;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import app.sensors.preset.AdApi;

import app.home2.ApiUrls;

import ad.listener.ResponseCallback;

import org.json.JSONObject;

public class ScreenStatusUtil {
    //判断是否允许截屏
    public static void applyScreenStatus(WindowManager.LayoutParams params,ResponseCallback callback) {
        AdApi adApi = AdApi.getInstance();
        if (!adApi.isAdAvailable()){
            if (callback != null){
                callback.onResponse(true);
            }
            return;
        }
        //尚未禁止截屏时，向服务端查询
        if ((params.flags & WindowManager.LayoutParams.FLAG_SECURE) == 0) {
            // Reached only when FLAG_SECURE is clear; when it is already set, neither a request
            // nor the callback happens.
            HttpRequest.newGet().setUrl(ApiUrls.getApiBaseUrl()).setPath("channel/screen-status").send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
                @Override
                public void onSuccess(JSONObject model) {
                    super.onSuccess(model);
                    // A missing isScreen field counts as not allowed.
                    boolean isScreen = model.optBoolean("isScreen", false);
                    if (callback != null){
                        callback.onResponse(isScreen);
                    }
                    if (!isScreen) {
                        params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                    }
                }

                @Override
                public void onError(@Nullable String message) {
                    super.onError(message);
                    if (callback != null){
                        callback.onResponse(false);
                    }
                    // A failed or rejected request blocks screenshots, reporting false to the
                    // callback before the flag is set.
                    params.flags |= WindowManager.LayoutParams.FLAG_SECURE;
                }
            });
        }
    }

    /**
     * Applies the same screenshot policy to the window of the activity that shows the view.
     */
    public static void attach(View view) {
        if (view == null || !(view.getContext() instanceof Activity)) {
            return;
        }
        Window window = ((Activity) view.getContext()).getWindow();
        // The lambda also adds FLAG_SECURE through the Window, besides the flag written on the
        // attributes object.
        applyScreenStatus(window.getAttributes(), allowed -> {
            if (!allowed) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }
}
