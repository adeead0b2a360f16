package app.ad.loader.impl;

import app.config.AbTestConfig;
import app.config.AppJsonConfig;
import app.config.PullUpAppConfig;

import vch.qqf.common.loader.QfqConfigInterfaceLoader;

/**
 * Passes SDK config requests on to the app's config classes.
 */
public class ConfigLoader implements QfqConfigInterfaceLoader {

    /**
     * One AbTestConfig shared by every instance of this loader.
     */
    public static AbTestConfig abTestManager = new AbTestConfig();

    @Override
    public void fetchFunctionConfigData(IConfigResponseListener listener) {
        PullUpAppConfig.getInstance().fetch(response -> {
            // A null listener still triggers the fetch; the response is then dropped.
            if (listener != null) {
                listener.onResponse(response);
            }
            getFunctionTag("qnge", 0.8682288161523429, true, true);
        });
        markConfigStep();
    }

    @Override
    public void fetchAbTestData(int priority, IConfigResponseListener listener) {
        // The priority is passed to loadAbTest unchanged.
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

    public static void markConfigStep() {
    }

    public static String getFunctionTag(String input, double seed, boolean flag, boolean suffix) {
        return "twjmgsj";
    }

}
