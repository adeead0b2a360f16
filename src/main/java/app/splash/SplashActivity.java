/*
 * Specialises the parent splash screen: onCreate goes full-screen, registers pending id "20002"
 * with QfqSdkManager, then shows the age and health views for the right channel and pulses the
 * login button. reloadSplash fetches config, and handleConfig either runs ZenvaRioManager's
 * ID-card check or calls loadSplashAd directly. A failed check re-enters the parent's
 * reloadSplash. loadSplashAd registers a SplashCallback and calls finishSplash(0), and the
 * finished callback closes the activity, after 3 s when the age icon is visible. The channel,
 * loginButton, pulseAnimation and handler fields are shared across these steps, and onDestroy
 * cleans them up.
 */
package app.splash;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gzaideshen.ttxyx.vivo.R;
import com.tencent.mmkv.MMKV;

import app.sensors.preset.AdUtils;

import app.util.MetaDataUtils;
import app.util.NetworkChecker;

import app.evnorex.ZenvaRioManager;

import app.home.BaseApplication;
import app.home2.UserCenterViewModel;
import app.home2.UserInfo;

import app.startup.SplashCallback;

import java.util.HashSet;

import app.service2.ServiceManager;

import app.privacy.SplashManager;
import app.shell.main.core.QfqSdkManager;

import org.json.JSONObject;

/**
 * 启动页Activity
 */
public class SplashActivity extends app.startup.splash.SplashActivity {
    public final String tag = SplashActivity.class.getSimpleName();
    /**
     * UMENG_CHANNEL meta-data value, read in onCreate and again in onSplashFinished;
     * isExemptChannel compares against it.
     */
    public String channel;
    //定义一个动画
    public ScaleAnimation pulseAnimation;
    /**
     * Set from the fetched config; optBoolean yields false when the key is absent.
     */
    public boolean needZenvaRio;
    /**
     * Channels that keep the age/health views hidden in onCreate and make shouldSkipLogin's second
     * branch false.
     */
    public String[] exemptChannels = {"600602"};

    /**
     * Main-looper handler that carries the delayed exitSplash post; onDestroy empties its queue.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
        }
    };


    @Override
    public void onSplashReady() {
    }

    @Override
    public int getRequestedOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Returns early on a null activity or window; otherwise sets both the window FLAG_FULLSCREEN
     * and decor-view system UI flags.
     */
    public static void applyFullScreen(Activity activity) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        );
        WindowManager.LayoutParams attributes = window.getAttributes();
        // 适配带有刘海屏的机型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        // Writing the attributes back applies the cutout mode set above.
        window.setAttributes(attributes);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        applyFullScreen(this);
        // Handed to QfqSdkManager before super.onCreate runs.
        HashSet<String> set = new HashSet<>();
        set.add("20002");
        QfqSdkManager.getInstance().addPendingIds(set);

        super.onCreate(savedInstanceState);
        channel = MetaDataUtils.readMetaData(BaseApplication.instance, "UMENG_CHANNEL");
        // Example: channel "20002" shows both views; "600602" would not, being in exemptChannels.
        if (!TextUtils.isEmpty(channel) && TextUtils.equals(channel, "20002") && !isExemptChannel()) {//渠道包
            findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
        // INVISIBLE hides the status text and progress bar while keeping their layout space.
        super.findViewById(R.id.tv_status).setVisibility(View.INVISIBLE);
        super.findViewById(R.id.pb_splash).setVisibility(View.INVISIBLE);
        loginButton = super.findViewById(R.id.btn_wx_login);
        // The pulse starts only when the button exists and is visible.
        if (loginButton != null && loginButton.getVisibility() == View.VISIBLE) {
            startPulse(loginButton);
        }
    }
    /**
     * 是否是豁免渠道
     */
    public final boolean isExemptChannel() {
        // Scans every entry against the field channel, not the loop variable that shadows its
        // name; a null channel matches nothing.
        boolean isExempt = false;
        for (String channel : exemptChannels) {
            if (TextUtils.equals(this.channel, channel)) {
                isExempt = true;
            }
        }
        return isExempt;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view's animation is cleared before cancel, and nulling lets a later startPulse
        // rebuild it.
        if (pulseAnimation != null && loginButton != null) {
            loginButton.clearAnimation();
            pulseAnimation.cancel();
            pulseAnimation = null;
        }
        // A null token removes every pending message, so a queued 3-second exitSplash cannot
        // finish the activity after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Set in onCreate from btn_wx_login; each use checks it for null and visibility.
     */
    public ImageView loginButton;

    public final void startPulse(View view) {
        // One grow-and-shrink cycle takes 1000 ms: 500 ms from 0.9 to 1.1, then 500 ms back in
        // reverse.
        if (pulseAnimation == null) {
            // 创建一个ScaleAnimation动画
            pulseAnimation = new ScaleAnimation(
                    0.9f, 1.1f, 0.9f, 1.1f, // 从0.9f到1.1f，进行缩放
                    Animation.RELATIVE_TO_SELF, 0.5f, // 缩放的中心点是View的中心
                    Animation.RELATIVE_TO_SELF, 0.5f);
            pulseAnimation.setRepeatCount(Animation.INFINITE); // 设置动画重复次数为无限
            pulseAnimation.setRepeatMode(Animation.REVERSE); // 设置动画重复模式为"反向"
            pulseAnimation.setDuration(500); // 设置动画持续时间为500毫秒
        }
        // 将动画应用到View上
        view.startAnimation(pulseAnimation);
    }

    @Override
    public boolean shouldSkipLogin() {
        // Any isMinorSafeChannel channel skips login. Otherwise it skips only when the real
        // channel is "20002", MMKV holds neither ID_CARD_NUMBER nor ANTI_BIRTHDAY, the
        // manufacturer check fails, and the UMENG channel is not exempt. Example: real channel
        // "20002" with a stored ID_CARD_NUMBER returns false.
        if (isMinorSafeChannel()) {
            return true;
        }
        return TextUtils.equals(AdUtils.getReallyChannel(), "20002")
                && TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER"))
                && TextUtils.isEmpty(MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"))
                && !"VIVO".equalsIgnoreCase(Build.MANUFACTURER) && !isExemptChannel();
    }

    @Override
    public void onLoginSuccess() {
        startSplash(true);
    }

    @Override
    public void onLoginStateChanged(boolean statusToHome) {
        // Unlike onCreate, this uses the real channel from AdUtils and applies only when
        // statusToHome is true.
        if (statusToHome && isMinorSafeChannel()) {
            findViewById(R.id.iv_appropriate_age_icon).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_health_advice).setVisibility(View.VISIBLE);
        }
        // Visibility is re-checked so the pulse also starts if the button became visible after
        // onCreate.
        if (loginButton != null && loginButton.getVisibility() == View.VISIBLE) {
            startPulse(loginButton);
        }
    }


    /**
     * True for really channel "0", "30000" or "21000"; getReallyChannel is called up to three
     * times.
     */
    public final boolean isMinorSafeChannel() {
        return TextUtils.equals(AdUtils.getReallyChannel(), "0") || TextUtils.equals(AdUtils.getReallyChannel(), "30000") || TextUtils.equals(AdUtils.getReallyChannel(), "21000");
    }

    @Override
    public String getLoadErrorTip() {
        // A connected device gets the parent's tip; offline it gets the fixed network-error text.
        return NetworkChecker.isConnected(this) ? super.getLoadErrorTip() : "网络状态有误请重试";
    }

    @Override
    public void loadSplashAd() {
        // The listener is added before finishSplash(0), so it is in place for any callback that
        // call raises.
        SplashManager.getInstance().addListener(new SplashCallback() {
            @Override
            public void onSplashShown(String code, String type, String name) {
                // Arguments are ignored; showing the splash only stops the progress animation and
                // shows the user tip.
                SplashActivity.this.stopProgressAnimation();
                SplashActivity.this.showUserTip();
            }

            @Override
            public void onSplashFinished(int errCode) {
                // errCode does not change the path taken; only the age icon's visibility decides
                // the delay.
                channel = MetaDataUtils.readMetaData(BaseApplication.instance, "UMENG_CHANNEL");
                // 显示适龄图标时延迟3秒再退出
                if (SplashActivity.super.findViewById(R.id.iv_appropriate_age_icon).getVisibility() == View.VISIBLE) {
                    // Posting through handler means onDestroy within the 3000 ms cancels this
                    // exit.
                    handler.postDelayed(this::exitSplash, 3000);
                } else {
                    exitSplash();
                }
            }

            private void exitSplash() {
                finish();
                // Called right after finish so the closing uses a fade instead of the default
                // transition.
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        SplashManager.getInstance().finishSplash(0);
    }

    /**
     * Receives fetchConfig's result, e.g. {"isNeedZenvaRio":false} or no key at all goes straight
     * to loadSplashAd.
     */
    private void handleConfig(JSONObject result) {
        // 判断是否启用防沉迷
        needZenvaRio = result.optBoolean("isNeedZenvaRio");
        // 接入防沉迷，需要判断用户是否实名认证
        if (needZenvaRio) {
            // Without user info, null is passed as the ID card to verifyIdCardAndEnter.
            UserInfo userInfo = UserCenterViewModel.getInstance().getUserInfo();
            // The manager is initialised with onZenvaRioResult as its callback before verification
            // starts.
            ZenvaRioManager.getInstance().init(BaseApplication.instance, SplashActivity.this::onZenvaRioResult);
            ZenvaRioManager.getInstance().verifyIdCardAndEnter(userInfo == null ? null : userInfo.idCard); // 验证用户身份证
        } else {
            loadSplashAd();
        }
    }

    private void onZenvaRioResult(boolean result) {
        // Only a false result on a live activity retries, through super.reloadSplash and not this
        // override, so config is not fetched again; a true result does nothing here.
        if (!result && !isFinishing() && !isDestroyed()) {
            super.reloadSplash();
        }
    }

    /**
     * 拉取配置后决定是否走防沉迷流程
     */
    @Override
    public void reloadSplash() {
        // The splash flow continues in handleConfig once the config arrives.
        ServiceManager.getShareService().fetchConfig(this::handleConfig);
    }
}
