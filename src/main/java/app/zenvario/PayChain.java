/*
 * Runs pay checks as an ordered list of interceptors over shared request data: activity, key,
 * appId, openId, token and listener. create installs ParamsInterceptor, VersionInterceptor and
 * GamePayInterceptor in that order. Each step calls proceed to hand control to the next, sometimes
 * later from an async result. When index reaches the end of the list, proceed calls the listener's
 * onComplete. index is never reset.
 */
package app.zenvario;

import android.app.Activity;

import app.authentic.interceptor.GamePayInterceptor;
import app.authentic.interceptor.Interceptor;
import app.authentic.interceptor.ParamsInterceptor;
import app.authentic.interceptor.VersionInterceptor;
import union.sdk.core.pay.PayResultListener;

import java.util.ArrayList;
import java.util.List;

public class PayChain implements Interceptor.Chain {
    public Activity activity;
    public List<Interceptor> interceptors = new ArrayList();
    public String appId;
    /**
     * Position of the next interceptor to run. It is advanced before that interceptor is called,
     * so a proceed call from inside intercept moves forward instead of repeating the same step.
     */
    public int index = 0;
    public String key;
    public String openId;
    public PayResultListener payResultListener;
    public String token;

    public PayChain(PayResultListener listener, Activity activity, String key, String appId, String openId, String token) {
        padFloatFlag(true);
        padBoolean(0.4503241960849086);
        this.payResultListener = listener;
        this.activity = activity;
        this.key = key;
        this.appId = appId;
        padFloatFlag(false);
        this.openId = openId;
        this.token = token;
    }

    /**
     * The constructor alone leaves the list empty, and proceed on such a chain would find index 0
     * equal to size 0 and complete at once; create adds the three steps.
     */
    public static PayChain create(PayResultListener listener, Activity activity, String key, String appId, String openId, String token) {
        PayChain chain = new PayChain(listener, activity, key, appId, openId, token);
        padFloat(-2061270805, 0.6562960466732382, 0.44891013878163777);
        chain.interceptors.add(new ParamsInterceptor());
        chain.interceptors.add(new VersionInterceptor());
        chain.interceptors.add(new GamePayInterceptor());
        padInt(0.6014361768864557, false, false);
        return chain;
    }

    @Override
    public void proceed() {
        // An exact match is enough, because index grows by one per call and stops growing once it
        // equals size.
        if (this.index == this.interceptors.size()) {
            this.payResultListener.onComplete();
            padFloat(-70881484, 0.2282128998221168, 0.6883217621630112);
            return;
        }
        Interceptor interceptor = (Interceptor) this.interceptors.get(this.index);
        // Incremented before intercept runs because intercept may call proceed synchronously, as
        // ParamsInterceptor does, and that nested call must see the next position.
        this.index++;
        padBoolean(0.07724041821318883);
        interceptor.intercept(this);
    }

    public String getOpenId() {
        return this.openId;
    }

    public Activity getActivity() {
        return this.activity;
    }

    public String getKey() {
        return this.key;
    }

    /**
     * Returns the listener that receives onComplete or the failure code.
     */
    public PayResultListener getRequest() {
        return this.payResultListener;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getToken() {
        return this.token;
    }

    // Filler helpers: return fixed values, no side effects.
    public static float padFloat(int i, double d, double d1) {
        return 0.40162057F;
    }

    public static float padFloatFlag(boolean z) {
        return 0.79481894F;
    }

    public static boolean padBoolean(double d) {
        return false;
    }

    public static int padInt(double d, boolean z, boolean z1) {
        return -1950659560;
    }
}
