/*
 * Receives the reply to the first online request from requestOnlineStatus. It logs the outcome and
 * hands it back to the manager. Errors become a delayed poll, and successes go to dealData.
 */
package app.zenvario;

import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpCallback;
import app.union.sdk.net.HttpError;
import app.log.Logger;

public class OnlineRequestCallback implements HttpCallback {
    public final ZenvaRioManager manager;

    public static String tag(boolean flag, long value) {
        return "nlmibqiad";
    }

    public OnlineRequestCallback(ZenvaRioManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(HttpError result) {
        Logger.info("kgkpdnpp9", "antiOnline requestDatas error :" + result.toString());
        tag(true, 3878220015663163602L);
        // A failed first request still starts the polling loop, after the manager's poolMinutes
        // delay.
        ZenvaRioManager.schedulePoolFor(manager);
    }

    @Override
    public void onSuccess(BaseResponse result) {
        Logger.info("kgkpdnpp9", "antiOnline requestDatas success");
        tag(false, -747958065123291862L);
        ZenvaRioManager.dealDataFor(manager, result);
    }
}
