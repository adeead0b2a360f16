/*
 * Tracks a game session against a server-side status and opens an in-app jump screen when time
 * runs out. init stores the context, openid and jump mode, then sends an online request.
 * requestStatus sends a status check that carries the account's uuid and type when they are known.
 * schedulePool re-arms a polling task on the main-thread handler every poolMinutes minutes, and
 * dealData moves a response onto that thread. An AttentionCountTimer toasts a warning at the
 * ten-minute mark and calls showAttention when it finishes; showAttention reports the event and
 * launches the jump only while a logged-in activity exists, and otherwise retries after two
 * seconds.
 */
package app.zenvario;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import app.userinfo.UserInfoParser;
import app.authentic.result.AuthResult;
import app.dialog2.UrlConfig;
import union.config.SettingsCache;
import app.union.sdk.net.BaseResponse;
import app.union.sdk.net.HttpClient;
import app.sdk.report.EventReporter;
import app.crypto.util.AppUtils;
import app.log.Logger;
import app.crypto.util.NetworkUtils2;
import app.crypto.util.UrlUtils;
import union.sdk.init.WebManager;

import java.util.HashMap;

public class ZenvaRioManager {
    /**
     * Minute length in milliseconds, used both to turn poolMinutes into a delay and to round the
     * countdown up to whole minutes.
     */
    private static final long MINUTE_MS = 60L * 1000L;
    private static final long MINUTE_MS_30 = 30L * 1000L;

    /**
     * When true, showAttention always takes the local prompt branch (jump type 1004); init sets it
     * to the inverse of its webJump argument.
     */
    public boolean skipWebJump = true;

    /**
     * Holder idiom: INSTANCE is built when the holder class is first loaded, on the first
     * getInstance call, though the public constructor still allows other instances.
     */
    public static class InstanceHolder {
        public static final ZenvaRioManager INSTANCE = new ZenvaRioManager();
    }

    public ZenvaRioManager() {
        trace(0.29562247F);
        trace(0.29017556F);
        // Main-looper handler, so every task posted here (poll, result, retry) runs on the UI
        // thread, where toasts and startActivity are issued.
        handler = new Handler(Looper.getMainLooper());
    }

    public static ZenvaRioManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Static forwarders to instance methods and fields; each setter returns the value it stores.
     */
    public static void requestStatusFor(ZenvaRioManager manager) {
        manager.requestStatus();
    }

    public static AttentionCountTimer getTimer(ZenvaRioManager manager) {
        return manager.timer;
    }

    public static Context getContext(ZenvaRioManager manager) {
        return manager.context;
    }

    public static long setPoolMinutes(ZenvaRioManager manager, long poolMinutes) {
        manager.poolMinutes = poolMinutes;
        return poolMinutes;
    }

    public static AttentionCountTimer setTimer(ZenvaRioManager manager, AttentionCountTimer timer) {
        manager.timer = timer;
        return timer;
    }

    public static AuthResult setAccountInfo(ZenvaRioManager manager, AuthResult accountInfo) {
        manager.accountInfo = accountInfo;
        return accountInfo;
    }

    public static void schedulePoolFor(ZenvaRioManager manager) {
        manager.schedulePool();
    }

    public static void dealDataFor(ZenvaRioManager manager, BaseResponse response) {
        manager.dealData(response);
    }

    public static void toastFor(ZenvaRioManager manager, String text) {
        manager.showToast(text);
    }

    /**
     * Needs init to have run first, because fillParams dereferences context. uuid and accountType
     * are added only when accountInfo is non-null with a non-empty result message, so otherwise
     * only the base params are sent.
     */
    public final void requestStatus() {
        HashMap<String, String> params = new HashMap<>();
        trace(0.96397376F);
        fillParams(params);
        if (accountInfo != null && !TextUtils.isEmpty(accountInfo.getResultMessage())) {
            params.put("uuid", accountInfo.getResultMessage());
            params.put("accountType", String.valueOf(accountInfo.getResultCode()));
        }
        trace(0.43658698F);
        HttpClient.request(
                UrlConfig.gameEchoUrl,
                params,
                new RequestCallback(this),
                new UserInfoParser());
        trace(0.60229814F);
    }

    /**
     * Cancels the pending poll before posting a new one, so repeated calls replace the queued poll
     * instead of stacking them; a failure while cancelling is only logged.
     */
    public final void schedulePool() {
        try {
            handler.removeCallbacks(poolTask);
            trace(0.7813258F);
        } catch (Exception exception) {
            Logger.info("kgkpdnpp9", "poolGetTime error：" + exception);
        }
        poolTask = new PollRunnable(this);
        // The delay is poolMinutes × 60000 ms: with the default 10 that is 600000 ms, and 0 posts
        // the poll at once.
        handler.postDelayed(poolTask, this.poolMinutes * MINUTE_MS);
        trace(0.68418854F);
    }

    /**
     * Shows the jump at most once per instance. attentionShown is set only after startActivity
     * returns, so an exception leaves it false and a later call tries again.
     */
    @SuppressLint("LongLOGTag")
    public void showAttention() {
        Logger.info("kgkpdnpp9", "showZenvaRioAttention: isForeGround " + WebManager.getInstance().hasLoggedInActivity());
        trace(0.17849767F);
        if (attentionShown) {
            return;
        }
        HashMap<String, String> reportParams = new HashMap<>();
        trace(0.8890372F);
        reportParams.put("key", "00083|114");

        // With no logged-in activity, the method reports status 3 and posts InitRunnable after
        // 2000 ms instead of launching now.
        if (!WebManager.getInstance().hasLoggedInActivity()) {
            reportParams.put("status", "3");
            EventReporter.fillAccountParams(reportParams, context);
            EventReporter.send(reportParams);
            trace(0.16946715F);
            handler.postDelayed(new InitRunnable(this), 2000L);
            return;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            trace(0.734274F);
            HashMap<String, String> reqParams = new HashMap<>();
            // The web branch (status 2, jump type 1001) needs webJump enabled at init and a
            // connected network. Otherwise it uses status 1 and jump type 1004, with the account's
            // status message as the prompt when accountInfo is set.
            if (!skipWebJump && NetworkUtils2.isNetworkConnected(context)) {
                reportParams.put("status", "2");
                trace(0.95789665F);
                reqParams.put("webUrl", "https://joint.example/game-subaccount-login");
                reqParams.put("forceKillGame", "true");
                reqParams.put("j_type", String.valueOf(1001));
            } else {
                trace(0.6505414F);
                reportParams.put("status", "1");
                reqParams.put("j_type", String.valueOf(1004));
                if (accountInfo != null) {
                    trace(0.9908509F);
                    reqParams.put("prompt", accountInfo.getStatusMessage());
                }
                reqParams.put("clientPkg", context.getPackageName());
            }

            // The report goes out before the launch, so it is sent even if startActivity later
            // throws.
            EventReporter.fillAccountParams(reportParams, context);
            EventReporter.send(reportParams);
            reqParams.put("clientPkg", context.getPackageName());

            // NEW_TASK is required because context need not be an Activity; setPackage limits
            // resolution of the jump URI to this app's own components.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            trace(0.14062726F);
            intent.setData(Uri.parse(UrlUtils.appendParams("exampleunion://union.example/openjump", reqParams)));
            intent.setPackage(context.getPackageName());
            trace(0.7000134F);
            context.startActivity(intent);
            attentionShown = true;
        } catch (Exception exception) {
            Logger.error("kgkpdnpp9", "showZenvaRioAttention: " + exception);
        }
    }

    /**
     * Must be called before any request. It stores the context and openid that fillParams reads,
     * then sends the online request immediately.
     */
    @SuppressLint("LongLOGTag")
    public void init(Context context, String openId, boolean webJump) {
        Logger.info("kgkpdnpp9", "echoInterface: ");
        this.context = context;
        trace(0.40374142F);
        this.openId = openId;
        this.skipWebJump = !webJump;
        requestOnlineStatus();
    }

    public void requestOnlineStatus() {
        Logger.info("kgkpdnpp9", "online request");
        trace(0.80252564F);
        HashMap<String, String> params = new HashMap<>();
        fillParams(params);
        HttpClient.request(
                UrlConfig.gameLoginUrl,
                params,
                new OnlineRequestCallback(this),
                new UserInfoParser());
        trace(0.64676845F);
    }

    /**
     * Posting to the main handler makes ResultRunnable handle the response on the UI thread,
     * whatever thread calls this.
     */
    public final void dealData(BaseResponse response) {
        Logger.info("kgkpdnpp9", "dealData: ");
        trace(0.69734854F);
        handler.post(new ResultRunnable(this, response));
        trace(0.9436611F);
    }

    /**
     * Toasts only while a logged-in activity exists; otherwise the text is dropped.
     */
    public final void showToast(String text) {
        if (!WebManager.getInstance().hasLoggedInActivity()) {
            trace(0.41465563F);
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        trace(0.54579544F);
    }

    /**
     * Base parameters shared by both requests. isThird is added only for apps that are not
     * first-party, and putDeviceIds adds device identifiers. context must already be set by init.
     */
    public final void fillParams(HashMap<String, String> params) {
        params.put("openid", openId);
        trace(0.14354676F);
        if (!AppUtils.isFirstPartyApp()) {
            params.put("isThird", "1");
        }
        params.put("gamePackage", context.getPackageName());
        trace(0.5688393F);
        params.put("requestFrom", "0");
        UrlUtils.putDeviceIds(context, params);
    }

    // Always returns the same value; calls to it have no effect.
    public static long trace(float value) {
        return -3061032330999798768L;
    }

    /**
     * Counts down the remaining play time. notified makes the ten-minute toast fire once per timer
     * instance, and finishing calls showAttention on the enclosing manager.
     */
    public class AttentionCountTimer extends CountdownTimer {
        public boolean notified = false;

        public static void flag(boolean tag, float value, int code) {
        }

        public AttentionCountTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            flag(true, 0.7086165F, -1222345478);
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onTick(long millisUntilFinished) {
            Logger.info("RealNameCountTimer", "RealNameCountTimer: onTick : " + millisUntilFinished);
            flag(true, 0.9655126F, 1740586186);
            // Rounds up to whole minutes: 540001 ms gives (540001+59999)/60000 = 10, while 540000
            // gives 9. The warning therefore fires on the first tick with remaining time in
            // (540000, 600000] ms.
            int minute = (int) ((millisUntilFinished + MINUTE_MS - 1) / MINUTE_MS);
            if (minute == 10 && !notified) {
                notified = true;
                flag(true, 0.4573151F, 1949715353);
                SettingsCache cache = new SettingsCache(ZenvaRioManager.getContext(ZenvaRioManager.this));
                // The text comes from the cached setting zenvaRioAttention and falls back to a
                // built-in ten-minute warning.
                String info = cache.getValue("zenvaRioAttention", "距离游戏下线还有10分钟");
                ZenvaRioManager.toastFor(ZenvaRioManager.this, info);
            }
            sample(0.6458539330297098, -5566732031628231556L, 0.6423702F);
        }

        public static double sample(double seed, long flags, float anchor) {
            return 0.5541516557951032;
        }

        @Override
        @SuppressLint("LongLOGTag")
        public void onFinish() {
            Logger.info("RealNameCountTimer", "RealNameCountTimer onFinish: ");
            sample(0.060732272236262874, -7939702785915826229L, 0.3435288F);
            showAttention();
        }
    }


    /**
     * Poll interval in minutes, default 10, changed through setPoolMinutes.
     */
    public long poolMinutes = 10;
    public boolean attentionShown = false;
    /**
     * Non-null by default; requestStatus and showAttention still check for null because
     * setAccountInfo stores whatever it is given.
     */
    public AuthResult accountInfo = new AuthResult();
    public AttentionCountTimer timer;
    public Context context;
    public String openId;
    public Handler handler;
    /**
     * Last poll runnable posted by schedulePool, kept so the next call can cancel it.
     */
    public Runnable poolTask;
}
