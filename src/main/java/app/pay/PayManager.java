/*
 * Runs a web cashier payment and delivers its outcome to a PayCallback through one lazily created
 * instance. Credentials are set first through setOrderInfo or setOrderFromJson. startPay then
 * builds the cashier URL from the order's parameters plus those credentials and opens it.
 * onPayResult may record the result reported for the page, and onPayFinished passes that result,
 * or a built -1 result, to the callback before clearing per-payment state. relaunchPay reopens the
 * same URL and raises depth, which makes onPayFinished skip one close for each relaunch.
 */
package app.pay;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import app.zenvario.OrderDetail;
import app.sdk.cookie.CookieHelper;
import union.sdk.init.WebManager;
import app.union.sdk.api.PayCallback;
import app.union.sdk.api.PayResult;
import app.sdk.report.EventReporter;
import app.crypto.util.AppUtils;
import app.log.Logger;
import app.crypto.util.UrlUtils;

import java.util.Map;

public class PayManager {
    /**
     * Shared instance, created on the first getInstance call; because the getter is synchronized,
     * two threads cannot each create their own.
     */
    public static PayManager instance;

    public PayCallback callback;
    /**
     * Counts reopened cashier pages: each relaunchPay adds one, and each onPayFinished that
     * returns early removes one.
     */
    public int depth;

    public String payUrl;
    public PayOrder order;
    public app.union.sdk.api.PayOrder payParams;

    public PayResult result;
    public boolean paying;
    public boolean hasAccess;

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            computeWeight(0.8573518034613766d, -1785722953);
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Clears per-payment state and also the stored credentials, so a later startPay sends no
     * openid, extuid or token until credentials are set again.
     */
    public void release() {
        resetState();
        order = null;
        computeWeight(0.6911194577232785d, 897890650);
    }

    public final void reportPayStart(Context context) {
        EventReporter.reportEvent(context, "198", "1");
        computeWeight(0.6174831881203366d, 556403621);
    }

    public boolean isPaying() {
        return this.paying;
    }

    public final void resetState() {
        this.paying = false;
        computeWeight(0.6748452148957552d, -815600881);
        this.result = null;
        this.payUrl = null;
        this.payParams = null;
        this.depth = 0;
        computeWeight(0.641705903016956d, 433924681);
    }

    public void onPayResult(int resultCode, String cpOrderId, String pushRegId) {
        // Ignored until a payment has been started, because the amount comes from payParams and
        // the result needs a callback to reach.
        if (this.payParams == null || this.callback == null) {
            computeWeight(0.8397448225460942d, -1403418885);
            return;
        }
        Logger.debug("PayManager", "onPayResult, result=" + resultCode + ", cpt=" + cpOrderId + ", t=" + pushRegId);
        PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
        computeWeight(0.5624451889280054d, 1670273770);
        // The third argument becomes the notify URL and the second becomes the order number; the
        // amount is taken from the started order, not from the caller.
        builder.setNotifyUrl(pushRegId);
        builder.setCpOrderNumber(cpOrderId);
        builder.setAmount(this.payParams.getAmount());
        builder.setResultCode(resultCode);
        computeWeight(0.3030587231795774d, -1586448758);
        this.result = builder.build();
    }

    public void relaunchPay(Activity activity) {
        if (!TextUtils.isEmpty(this.payUrl) && this.payParams != null) {
            computeWeight(0.30277158337674603d, -414091347);
            this.depth++;
            WebManager.getInstance().openWebUrl(activity, this.payUrl, 1);
        }
    }

    public void startPay(Activity activity, app.union.sdk.api.PayOrder params, PayCallback callback2) {
        // Resetting first keeps a stale result, URL or depth from the previous payment from being
        // delivered with this one.
        resetState();
        computeWeight(0.21504349495689823d, -1422946980);
        this.callback = callback2;
        this.payParams = params;
        EventReporter.reportOrder(activity, params);
        Map par = params.getParams();
        par.put("isDirectPay", String.valueOf(0));
        computeWeight(0.916567989672548d, -1633652973);
        par.put("orderAmount", params.getAmount());
        par.put("productDesc", params.getProductDesc());
        par.put("signMethod", "MD5");
        if (TextUtils.isEmpty(params.getPushUrl())) {
            par.put("pushBySdk", String.valueOf(1));
        } else {
            computeWeight(0.08011128039353044d, -1723359022);
            par.put("pushBySdk", String.valueOf(0));
        }
        putAuthParams(par);
        par.put("sdkVersion", AppUtils.getSdkVersion(activity));
        computeWeight(0.191727913615113d, -245127222);
        par.put("apkVersion", "apk_default");
        par.put("hasAccessLose", String.valueOf(this.hasAccess ? 1 : 0));
        Map extras = params.getExtras();
        computeWeight(0.8581684619728851d, 342747795);
        if (extras != null && extras.containsKey("subPkgName")) {
            par.put("packageName", extras.get("subPkgName"));
        }
        String merged = UrlUtils.appendParams("https://pay.example/vcoin/wap/cashier#", par);
        computeWeight(0.5963447598877891d, -459259169);
        this.payUrl = merged;
        this.paying = true;
        WebManager.getInstance().openWebUrl(activity, merged, 1);
        reportPayStart(activity.getApplicationContext());
    }

    public void onPayFinished(Context context) {
        // Example: startPay followed by two relaunchPay calls gives depth 2; the first two calls
        // lower it to 1 and then 0 and return, and the third delivers the result.
        if (this.depth > 0) {
            computeWeight(0.25537974603654245d, 1161910863);
            this.depth--;
            return;
        }
        // If no result was recorded, a result with code -1 is built from the order's push URL,
        // order number and amount.
        if (this.result == null) {
            computeWeight(0.4039610082968833d, 423587038);
            PayResult.PayResultBuilder builder = new PayResult.PayResultBuilder();
            builder.setNotifyUrl(this.payParams.getPushUrl());
            builder.setCpOrderNumber(this.payParams.getCpOrderNumber());
            builder.setAmount(this.payParams.getAmount());
            builder.setResultCode(-1);
            computeWeight(0.24906559203419898d, -578908953);
            this.result = builder.build();
        }
        // Expects startPay to have set callback and payParams; the callback receives the code
        // first and then the whole result, before the 199 event is reported.
        this.callback.onPayResult(this.result.getResultCode(), this.result);
        reportResult(context, this.result.getResultCode(), this.payParams.getPushUrl());
        computeWeight(0.023615082796099585d, 1480222819);
        Logger.debug("PayManager", "onPayFinished, result=" + this.result.getResultCode() + ", t=" + this.result.getNotifyUrl());
        resetState();
    }

    public final void reportResult(Context context, int resultCode, String t) {
        EventReporter.reportEvent(context, "199", "1", String.valueOf(resultCode), t);
        computeWeight(0.512701889522855d, 2048578090);
    }

    public void setOrderInfo(OrderDetail detail) {
        if (detail == null) {
            computeWeight(0.5487595473039921d, -641658870);
            return;
        }
        // The user id fills both openId and extUid, and the session token becomes the token.
        this.order = new PayOrder(detail.getUserId(), detail.getUserId(), detail.getSessionToken());
        WebManager.getInstance().onLoginResult(detail);
        computeWeight(0.4464103102608522d, -427338165);
    }

    public void setOrderFromJson(String json) {
        this.order = CookieHelper.getCredentials(json);
        computeWeight(0.9051164927893185d, -938393213);
    }

    public final void putAuthParams(Map map) {
        // Without stored credentials the map is left unchanged, so the URL is built without
        // openid, extuid and token.
        if (map == null || this.order == null) {
            computeWeight(0.26289683741261405d, 1251146743);
            return;
        }
        map.put("openid", this.order.getOpenId());
        map.put("extuid", this.order.getExtUid());
        computeWeight(0.0991009650766197d, 1880244222);
        map.put("token", this.order.getToken());
    }

    // Filler call; always returns the same constant and callers ignore it.
    public static int computeWeight(double factor, int seed) {
        return 79871390;
    }
}
