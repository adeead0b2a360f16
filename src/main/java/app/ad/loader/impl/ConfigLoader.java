/*
 * Handles the SDK's config-loader calls by starting fetches on PullUpAppConfig, the shared
 * AbTestConfig and AppJsonConfig, and passing each response to the SDK listener when one is given.
 * Each fetch method calls markConfigStep once the request has been started. The A/B and withdraw
 * fetches call it again inside their callbacks. fetchUpdate is a separate version check: it posts
 * the current version name and reports either an UpdateModel or null.
 */
package app.ad.loader.impl;

import app.config.AbTestConfig;
import app.config.AppJsonConfig;
import app.config.PullUpAppConfig;
import app.home2.ApiUrls;
import app.hub.HttpRequest;
import app.hub.SystemInfo;
import app.update.UpdateModel;

import com.blankj.utilcode.util.Utils;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

public class ConfigLoader implements QfqConfigInterfaceLoader {

    /**
     * A single static AbTestConfig, created when the class is first loaded. Every ConfigLoader
     * instance and any outside caller share its state.
     */
    public static AbTestConfig abTestManager = new AbTestConfig();

    @Override
    public void fetchFunctionConfigData(IConfigResponseListener listener) {
        PullUpAppConfig.getInstance().fetch(response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
            // Runs after the listener, including when the listener is null. The returned string is
            // discarded.
            getFunctionTag("qnge", 0.8682288161523429, true, true);
        });
        markConfigStep();
    }

    @Override
    public void fetchAbTestData(int priority, IConfigResponseListener listener) {
        // The priority is passed unchanged to loadAbTest.
        abTestManager.loadAbTest(priority, response -> {
            if(listener != null) {
                listener.onResponse(response);
            }
            markConfigStep();
        });
        markConfigStep();
    }

    @Override
    public void fetchWithdrawConfigData(IConfigResponseListener listener) {
        AppJsonConfig.getInstance().fetch( response -> {
            if (listener != null) {
                listener.onResponse(response);
            }
            markConfigStep();
        });
        markConfigStep();
    }

    /**
     * Asks the member-config server whether a version newer than this one is out. The listener
     * gets the server's model (apk, content, ignore, must, version; null when there is none), or
     * null when the request fails.
     */
    public void fetchUpdate(UpdateListener listener) {
        HttpRequest request = HttpRequest.newPost(ApiUrls.getMemberConfigUrl(), "Home/GetAppVersion");
        request.addParam("version", SystemInfo.getVersionName(Utils.getApp()));
        // The listener must be non-null: unlike in the fetch methods above, both callbacks call it
        // without a null check. The response is typed through UpdateModel.class.
        request.send(new HttpRequest.ApiCallback<UpdateModel>(UpdateModel.class) {
            @Override
            public void onSuccess(UpdateModel model) {
                listener.onUpdate(model);
            }

            @Override
            public void onError(String msg) {
                listener.onUpdate(null);
            }
        });
    }

    public interface UpdateListener {
        void onUpdate(UpdateModel model);
    }

    /**
     * The body is empty, so every call has no effect on state.
     */
    public static void markConfigStep() {
    }

    /**
     * Ignores all four arguments and returns the same fixed string on each call.
     */
    public static String getFunctionTag(String input, double seed, boolean flag, boolean suffix) {
        return "twjmgsj";
    }

}
