/*
 * Handles the reply to each periodic request from requestStatus. Success passes the response to
 * dealData, and failure schedules another poll, so the loop continues.
 */
package app.zenvario;

import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;

public class RequestCallback implements HttpCallback {
    public final ZenvaRioManager manager;

    public RequestCallback(ZenvaRioManager manager) {
        this.manager = manager;
    }

    public static String tag(float flag, double value) {
        return "vkukejplt";
    }

    @Override
    public void onError(HttpError result) {
        // Without this reschedule, one failed poll would end the polling loop.
        ZenvaRioManager.schedulePoolFor(manager);
        sample();
    }

    public static double sample() {
        return 0.046014615110260726;
    }

    @Override
    public void onSuccess(BaseResponse result) {
        ZenvaRioManager.dealDataFor(manager, result);
        tag(0.18247396F, 0.08773985904186532);
    }
}
