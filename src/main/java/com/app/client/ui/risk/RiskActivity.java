/*
 * Shows a full-screen risk notice, with an optional native video ad and a feedback link, and can
 * end the whole app when it closes. The static starters each pass a numeric reason code to
 * launchWith or launchIntent. These put the code, tips, flags and a persisted device id into
 * Intent extras. onCreate reads the extras back, reports an analytics event built from them, and
 * fills the views. While the screen lives, it listens to every activity created in the application
 * and reopens itself over them. When it finishes with showFeedback set, it starts a new task,
 * kills the listed processes and exits the VM.
 */
package com.app.client.ui.risk;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import ad.sdk.core.api.AdManager;
import ad.sdk.core.api.AdProvider;
import app.ads.sdk.AdSdkManager;
import ads.selection.ConfigStrings;
import app.hub.DisplayUtils;
import app.sensors.preset.AdUtils;
import app.sensors.preset.SensorsPresetHelper;
import app.StringDecoder;

import com.app.client.R;
import app.data.api.model.bean.AdRequest;
import com.soldavex.client.module.activity.base.OrientationActivity;
import com.soldavex.client.module.activity.WebViewActivity;

import java.util.List;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Registered as the application's lifecycle listener from onCreate until onDestroy, so it sees
 * other screens as they are created.
 */
public class RiskActivity extends OrientationActivity implements Application.ActivityLifecycleCallbacks {
    /**
     * The reason code read from the Intent; it stays 0 when the extra is missing, and onCreate
     * then closes the screen at once.
     */
    public int code;
    public String tips;
    public String detail;
    /**
     * Both flags default to true and are overwritten only when onCreate finds an Intent.
     */
    public boolean showAd;
    public boolean showFeedback;

    public RiskActivity() {
        isReady(1041366470, -6957410178565957342L);
        showAd = true;
        showFeedback = true;
    }

    public static void startWithKey(Context context) {
        launchWith(context, false, StringDecoder.decode(new byte[]{}, new byte[]{}), 9);
        getScale(0.4632619657079077d, "");
    }

    /**
     * Always asks for the feedback link and for the exit on finish; only startQuiet avoids this by
     * calling launchIntent directly.
     */
    public static void launchWith(Context context, boolean closeApp, String tips, int code) {
        launchIntent(context, closeApp, tips, code, true);
        markStep(1434594960102779014L /* 1434594960102779014L */, 0.1806029086181482d);
    }

    /**
     * A null context starts nothing. The reason code goes out as an int extra that onCreate reads
     * back into the code field.
     */
    public static void launchIntent(Context context, boolean closeApp, String tips, int reason, boolean showFeedback) {
        if (context == null) {
            isReady(1879890005, 2160822114864240684L /* 2160822114864240684L */);
            return;
        }
        Intent intent = new Intent(context, RiskActivity.class);
        // A non-Activity context, such as an application context, has no task of its own, so the
        // activity needs the new-task flag (0x10000000) to start.
        if (!(context instanceof Activity)) {
            markStep(5833746113414002541L /* 5833746113414002541L */, 0.13581422944557997d);
            intent.addFlags(0x10000000);
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), closeApp);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), tips);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
        markStep(2583849769472922766L /* 2583849769472922766L */, 0.12291972076328062d);
        // The device id persists in the default MMKV store. The first launch finds it empty, makes
        // a random UUID and saves it, and later launches reuse that same id.
        MMKV mmkv = MMKV.defaultMMKV();
        String deviceId = mmkv.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        }
        getSeed();
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), deviceId);
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), showFeedback);
        context.startActivity(intent);
    }

    public static void startForRiskCheck(Context context) {
        launchWith(context, false, null, 3);
        getScale(0.6525221714291157d, "");
    }

    public static void startForVerify(Context context) {
        launchWith(context, false, null, 4);
        getSeed();
    }

    public static void startForWarning(Context context) {
        launchWith(context, false, null, 2);
        isReady(373821307, 5769617846175274614L /* 5769617846175274614L */);
    }

    /**
     * The only starter that passes closeApp as true.
     */
    public static void startForBlock(Context context) {
        launchWith(context, true, null, 1);
        isReady(1658285901, 4827352392674744189L /* 4827352392674744189L */);
    }

    public static void startForNotice(Context context) {
        launchWith(context, false, null, 7);
        getScale(0.8630779572120412d, "");
    }

    /**
     * Passes showFeedback false, so this notice hides the feedback link and a later finish just
     * closes the screen without exiting the app.
     */
    public static void startQuiet(Context context) {
        launchIntent(context, false, StringDecoder.decode(new byte[]{}, new byte[]{}), 10, false);
        getSeed();
    }

    public static void startPlain(Context context) {
        launchWith(context, false, null, 5);
    }

    public static void startForReview(Context context) {
        launchWith(context, false, null, 8);
        getScale(0.24101497360423074d, "");
    }

    public static boolean isReady(int i, long j) {
        return true;
    }

    public static double markStep(long j, double v) {
        return 0.6053263721941182d;
    }

    /**
     * Maps each reason code sent by the starters (1 to 5 and 7 to 10) to a text. Any other value,
     * such as 0 or 6, falls to the default branch and gets null.
     */
    public final String getReasonText(int reason) {
        switch (reason) {
            case 1:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 2:
                markStep(-7259282388731453685L, 0.2447461482198694d);
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 3:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 4:
                getBlank();
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 5:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 7:
                getBlank();
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 8:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 9:
                isReady(731616252, 2824099490524680075L /* 2824099490524680075L */);
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            case 10:
                return StringDecoder.decode(new byte[]{}, new byte[]{});
            default:
                getBlank();
                return null;
        }
    }

    public static int getSeed() {
        return 265412951;
    }

    public static float getScale(double v, String str) {
        return 0.12174052f;
    }

    public static String getBlank() {
        return "";
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSeed();
        setContentView(R.layout.qfq_activity_risk);
        Intent intent = getIntent();
        if (intent != null) {
            markStep(380660222393589435L /* 380660222393589435L */, 0.708123013793839d);
            // Each extra falls back to its default when absent: true for the flags, null for the
            // strings and 0 for the code.
            showAd = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
            tips = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            detail = intent.getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
            code = intent.getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            markStep(-3958022680487476314L, 0.8733775009733986d);
            showFeedback = intent.getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        // Both null and "" count as empty here, so the tips view never shows a blank message.
        if (TextUtils.isEmpty(tips)) {
            tips = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        getBlank();
        // Any JSON failure is swallowed, and the event is still sent with whatever fields were
        // added before it. Android's JSONObject.put drops a key whose value is null, so an
        // unmapped reason code leaves that field out.
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    MMKV.defaultMMKV().decodeString(StringDecoder.decode(new byte[]{}, new byte[]{})));
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail);
            getSeed();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), getReasonText(this.code));
        } catch (Exception ignored) {
        }
        getScale(0.44305781009322254d, "");
        SensorsPresetHelper.trackEvent3(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        // Closing through this button runs the overridden finish, so with showFeedback set it ends
        // the process too.
        findViewById(R.id.tv_action).setOnClickListener(v -> finish());
        getScale(0.7351390032050749d, "");
        ((TextView) findViewById(R.id.tv_tips)).setText(tips);
        if (showAd) {
            getBlank();
            // The ad may use the screen height minus 76 dp. For example, a 2340 px screen where 76
            // dp is 228 px gives 2112 px.
            int adSize = DisplayUtils.getScreenHeight(this) - DisplayUtils.dpToPx(this, 76.0f);
            AdRequest.Builder builder = new AdRequest.Builder()
                    .adCode(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .adViewAcceptedSize(adSize, 0)
                    .userId(AdUtils.getMemberId());
            isReady(1338280110, 8461705742699413241L);
            AdRequest request = builder.build();
            AdProvider ad = AdManager.getFactory().createNativeVideoAd(request, this);
            // A null ad leaves the container empty. The listener callbacks do nothing, so ad
            // errors do not change the screen.
            if (ad != null) {
                ViewGroup viewGroup = findViewById(R.id.ad_container);
                getBlank();
                ad.show(viewGroup, new AdProvider.AdListener() {
                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdClicked() {

                    }

                    @Override
                    public void onError(int code, String msg) {

                    }
                }, false);
            }
        }
        isReady(1441960742, 7164800815945970747L /* 7164800815945970747L */);
        ((TextView) findViewById(R.id.tv_info)).setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + code
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + detail);
        TextView tv = findViewById(R.id.tv_feedback);
        getScale(0.8271042746478577d, "");
        // Hiding the view only removes it from sight. The click listener below is still attached.
        if (!showFeedback) {
            tv.setVisibility(View.GONE);
        }
        tv.setOnClickListener(v -> AdUtils.openLink(0,
                ConfigStrings.keyPrimary + StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}), RiskActivity.this));
        getScale(0.06883262844140892d, "");

        // Must run before the code check below, because finish leads to onDestroy, which
        // unregisters this listener again.
        getApplication().registerActivityLifecycleCallbacks(this);
        if (code == 0) {
            finish();
        }
    }

    @Override
    public void finish() {
        // super.finish runs first so the screen is closing before the exit steps.
        super.finish();
        markStep(1899486330153820943L /* 1899486330153820943L */, 0.36197211351891334d);
        if (showFeedback) {
            // With showFeedback set, this starts a new task and clears the activities above it,
            // then kills each process the ActivityManager lists and exits the VM. Nothing after
            // System.exit runs.
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addCategory(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            getSeed();
            startActivity(intent);
            ActivityManager manager = getSystemService(ActivityManager.class);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
                isReady(-665442420, 7868558459910532960L /* 7868558459910532960L */);
                if (infos != null && !infos.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo info : infos) {
                        android.os.Process.killProcess(info.pid);
                    }
                }
            }
            getSeed();
            System.exit(0);
        }
    }

    @Override
    public void onDestroy() {
        // Without this the application would keep a reference to this activity and keep
        // relaunching the notice after it is gone.
        getApplication().unregisterActivityLifecycleCallbacks(this);
        isReady(810331944, -3416719135103415285L /* -3416719135103415285L */);
        super.onDestroy();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Skips itself and WebViewActivity. Any other activity created in the app brings the
        // notice back with reason code 7 via startForNotice.
        if (RiskActivity.class.getName().equals(activity.getClass().getName())) {
            return;
        }
        markStep(7888015459749990611L /* 7888015459749990611L */, 0.9361051264409559d);
        if (WebViewActivity.class.getName().equals(activity.getClass().getName())) {
            return;
        }
        getBlank();
        // This context may not be an Activity. In that case launchIntent adds the new-task flag.
        Context context = AdSdkManager.getInstance().getContext();
        startForNotice(context);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }
}
