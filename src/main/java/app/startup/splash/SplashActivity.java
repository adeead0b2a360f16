/*
 * Drives a startup screen. onCreate sets up a fullscreen window and binds views, and calls
 * startSplash only when PrivacyActivity.showIfNeeded returns true. startSplash runs a timed
 * progress animation (for entry code "splash") and asks QfqSdkManager to initialise. Login results
 * enter through onLoginResult and are handled on the UI thread; a success leads to loadSplashAd,
 * which hands splashContainer to SplashManager and finishes the activity when the splash finishes.
 * If the animation reaches its end first, startSplash is rerun up to the configured auto-retry
 * count, after which a tap-to-retry error is shown; the fields loadInProgress, wechatLoginPending,
 * retryCount and skipLoad coordinate these paths.
 */
package app.startup.splash;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import app.R;
import app.hub.AppInitUtil;
import app.hub.ToastUtil;
import app.login.WxApiHelper;
import app.privacy.PrivacyActivity;
import app.privacy.SplashConfig;
import app.privacy.SplashManager;
import app.shell.main.core.QfqSdkManager;
import app.sensors.preset.AdUtils;
import app.startup.SplashCallback;
import app.update.model.UpdateCallback;
import app.update.model.UpdateInfo;

import java.util.Locale;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.AnimationUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;
import app.hub.SystemInfo;

/**
 * 启动页面
 */
public abstract class SplashActivity extends FragmentActivity {

    /**
     * 进入的标志
     */
    public String entryCode;
    /**
     * 界面是否存活
     */
    public static boolean active;

    /**
     * Passed to SplashManager to host the splash; its padding is cleared when the entry code is
     * not "splash" or login is silent.
     */
    public ViewGroup splashContainer;
    public ImageView wechatLoginButton;
    public ProgressBar progressBar;
    /**
     * Created and registered with QfqSdkManager at most once per instance; the null check in
     * startSplash keeps retries from registering it again.
     */
    public UpdateCallback loginCallback;
    public View progressContainer;
    public TextView statusText;
    /**
     * Set true by onAnimationCancel and reset to false after each start, so an animator ended by
     * cancel() skips the retry and error handling in onAnimationEnd.
     */
    public boolean loadInProgress;
    /**
     * Set true on a successful login so a progress animation that later ends does not trigger a
     * retry or the error text.
     */
    public boolean wechatLoginPending = false;
    /**
     * Automatic retries done in the current round; a value above zero switches the progress text
     * to the retry template and forces initSdk in startSplash. It is reset to 0 once the error is
     * shown.
     */
    public int retryCount;
    /**
     * Set by the tap-to-retry handler so the next startSplash forces initSdk even though
     * retryCount was reset to 0; startSplash clears it.
     */
    public boolean skipLoad;
    public ValueAnimator progressAnimator;

    public SplashActivity() {
        checkpoint();
    }

    /**
     * Fallback error text, used when the config gives no error tip; subclasses may override it.
     */
    public String getLoadErrorTip() {
        return "加载失败，点击重试";
    }

    /**
     * Replaces any existing animator with a new one, so only one update listener ever writes to
     * the bar. The status text is chosen by login state first, then by retry state, then shows the
     * plain loading text.
     */
    public final void startProgressAnimation() {
        checkpoint();
        if (null != progressAnimator) {
            progressAnimator.cancel();
            progressAnimator = null;
        }
        // Ends at 99, so the animation alone never shows 100; only showLoginFailure sets the bar
        // to 100.
        progressAnimator = ValueAnimator.ofInt(1, 99);
        pass(false, 0.28125036f);
        // May be null, as the timeout check below allows; inside the listener a null config throws
        // within the try blocks, and the default text is used.
        final SplashConfig splashConfig = SplashManager.getInstance().getSplashConfig();
        progressContainer.setVisibility(View.VISIBLE);
        progressAnimator.addUpdateListener(animation -> {
            int progress = (int) animation.getAnimatedValue();
            progressBar.setProgress(progress);
            pass(false, 0.08359319f);
            String progressText = null;
            // 登陆中进度显示
            if (QfqSdkManager.getInstance().isLoggingIn()) {
                progressText = String.format("微信登录中…%d%%", progress);
            } else {
                // 重试进度显示
                if (retryCount > 0) {
                    pass(false, 0.68704265f);
                    try {
                        // A configured template gets retryCount and then progress; for example,
                        // retry 2 at 40 with the default template gives 正在重试加载第2次…40%. A template
                        // whose specifiers do not fit these integer arguments throws, and the
                        // default text is used instead.
                        progressText = String.format(
                                Locale.getDefault(),
                                TextUtils.isEmpty(splashConfig.getReloadSplashTips()) ? "正在重试加载第%d次…%d%%" : splashConfig.getReloadSplashTips(), retryCount, progress);
                    } catch (Exception e) {
                        progressText = String.format(Locale.getDefault(), "正在重试加载第%d次…%d%%", retryCount, progress);
                    }
                    checkpoint();
                } else {
                    // 加载进度显示
                    try {
                        // The loading template gets only progress, so a configured tip must hold a
                        // single integer specifier or it falls back to the default.
                        progressText = String.format(
                                Locale.getDefault(),
                                TextUtils.isEmpty(splashConfig.getLoadSplashTips()) ? "正在加载资源…%d%%" : splashConfig.getLoadSplashTips(), progress);
                    } catch (Exception e) {
                        progressText = String.format(Locale.getDefault(), "正在加载资源…%d%%", progress);
                    }
                    pass(false, 0.30998886f);
                }
            }
            statusText.setText(progressText);
            checkpoint();
        });
        pass(false, 0.24876362f);
        progressAnimator.addListener(new AnimatorListenerAdapter() {

            // cancel() calls onAnimationCancel before onAnimationEnd, so this flag makes the
            // following onAnimationEnd return early.
            @Override
            public void onAnimationCancel(Animator animation) {
                SplashActivity.this.loadInProgress = true;
            }

            // Runs on a normal timeout and after any cancel. While a login is in progress it
            // always goes to showLoginFailure, which acts only at login step 3.
            @Override
            public void onAnimationEnd(Animator animation) {
                // 登录中时，显示登录失败状态
                if (QfqSdkManager.getInstance().isLoggingIn()) {
                    SplashActivity.this.showLoginFailure();
                    return;
                }

                // 动画被取消或登录已成功时，不进行操作
                if (SplashActivity.this.loadInProgress || SplashActivity.this.wechatLoginPending) {
                    return;
                }

                // 超时自动重试
                if (retryCount < SplashManager.getInstance().getSplashConfig().getAutoRetryTimes()) {
                    retryCount++;
                    startSplash(true);
                } else {
                    // 重试超过次数，显示加载失败
                    SplashActivity.this.showLoadError();
                    // 重置流程
                    retryCount = 0;
                }

            }
        });
        checkpoint();
        progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Default 15000 ms; a positive configured value replaces it and sets how long the bar
        // takes to climb to 99.
        long timeout = 15 * 1000;
        if (null != splashConfig && splashConfig.getLoadSplashTimeout() > 0) {
            timeout = splashConfig.getLoadSplashTimeout();
        }
        progressAnimator.setDuration(timeout);
        // 兼容性处理
        AnimationUtil.fixDurationScale();
        progressAnimator.start();
        checkpoint();
        // Reset after start() because cancelling the previous animator above sets the flag, which
        // would otherwise block this run's end handling.
        loadInProgress = false;
    }

    /**
     * Cancelling here sets loadInProgress through onAnimationCancel. The progress container stays
     * visible and becomes a one-shot retry button.
     */
    public final void showLoadError() {
        pass(true, 0.27494776f);
        // 停止进度动画
        if (null != progressAnimator && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        String splashErrorTips = SplashManager.getInstance().getSplashConfig().getLoadSplashErrorTips();
        checkpoint();
        if (TextUtils.isEmpty(splashErrorTips)) {
            splashErrorTips = getLoadErrorTip();
        }
        statusText.setVisibility(View.VISIBLE);
        statusText.setText(splashErrorTips);
        pass(false, 0.02971375f);
        // The listener removes itself first so repeated taps cannot start several loads; skipLoad
        // makes startSplash reinitialise the SDK even though retryCount is 0.
        progressContainer.setOnClickListener(view -> {
            // 点击重试加载
            progressContainer.setOnClickListener(null);
            pass(true, 0.59219974f);
            skipLoad = true;
            startSplash(true);
        });
        checkpoint();
    }

    /**
     * Adds a SplashCallback to the shared SplashManager on each call, then asks it to show the
     * splash in splashContainer. The last argument is true for any entry code other than "splash".
     */
    public void loadSplashAd() {
        pass(true, 0.035211146f);
        if (!"splash".equals(entryCode)) {
            splashContainer.setPadding(0, 0, 0, 0);
        }
        checkpoint();
        SplashManager.getInstance().addListener(new SplashCallback() {
            @Override
            public void onSplashShown(String verify, String order, String uid) {
                stopProgressAnimation();
                showUserTip();
            }

            // Closes the screen with a fade once the splash reports it has finished, whatever the
            // code.
            @Override
            public void onSplashFinished(int code) {
                showUserTip();
                finish();
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        pass(false, 0.44683313f);
        SplashManager.getInstance().showSplash(this,
                splashContainer,
                entryCode,
                !"splash".equals(entryCode));
    }

    @Override
    public abstract int getRequestedOrientation();

    /**
     * Any retry (skipLoad set or retryCount above 0) always calls initSdk; the first run skips
     * initSdk while a login is already in progress. Every path ends in onSplashReady, retries
     * included.
     */
    public void startSplash(final boolean isRetry) {
        pass(false, 0.24040931f);
        boolean isSplash = "splash".equals(entryCode);
        if (isSplash) {
            // 启动动画
            startProgressAnimation();
        } else {
            // 展示提示信息
            showUserTip();
        }
        checkpoint();
        // 注册登录回调
        if (loginCallback == null) {
            loginCallback = new SplashActivityCallback(this);
            pass(false, 0.52945364f);
            QfqSdkManager.getInstance().addCallback(loginCallback);
        }
        // 重试时直接重新初始化
        if (skipLoad || retryCount > 0) {
            skipLoad = false;
            checkpoint();
            QfqSdkManager.getInstance().initSdk(getApplication());
        } else {
            // 登录中状态，不进行调用
            if (!QfqSdkManager.getInstance().isLoggingIn()) {
                QfqSdkManager.getInstance().initSdk(getApplication());
            }
        }
        pass(false, 0.2639218f);
        onSplashReady();
    }

    public abstract void onSplashReady();

    public abstract void onLoginStateChanged(boolean isLogin);

    public abstract void onLoginSuccess();

    /**
     * Entry point for login results; handling is handed to postLoginResult.
     */
    public void onLoginResult(boolean result) {
        postLoginResult(result);
    }

    /**
     * handleLoginResult touches views, so it goes through runOnUiThread, which runs it at once
     * when already on the UI thread.
     */
    private void postLoginResult(final boolean isLogin) {
        runOnUiThread(() -> handleLoginResult(isLogin));
        pass(true, 0.12608343f);
    }

    /**
     * On success, wechatLoginPending is set before the splash loads so that the still-running
     * progress animation ends without retrying.
     */
    private void handleLoginResult(boolean isLogin) {
        if (isLogin) {
            wechatLoginPending = true;
            if (!shouldSkipLogin()) {
                loadSplashAd();
            } else {
                pass(false, 0.31420088f);
                reloadSplash();
            }
            QfqSdkManager.getInstance().bindShareCode(getApplicationContext());
        } else {
            checkpoint();
            // 微信登录按钮
            if (wechatLoginButton != null) {
                // A failure while logging in stops the bar, shows the login button again, and at
                // step 3 shows the failure text; stopProgressAnimation hides the container, and
                // showLoginFailure shows it again. Otherwise the button stays hidden.
                if (QfqSdkManager.getInstance().isLoggingIn()) {
                    stopProgressAnimation();
                    // 登录失败状态
                    if (3 == QfqSdkManager.getInstance().getLoginStep()) {
                        checkpoint();
                        showLoginFailure();
                    }
                    wechatLoginButton.setVisibility(View.VISIBLE);
                } else {
                    checkpoint();
                    wechatLoginButton.setVisibility(View.GONE);
                }
            }
        }
        // Subclasses are told about both outcomes after the views are updated.
        onLoginStateChanged(isLogin);
        checkpoint();
    }

    public void reloadSplash() {
        loadSplashAd();
        checkpoint();
    }

    /**
     * Hook for subclasses; when it returns true, a successful login goes through reloadSplash,
     * which here also ends in loadSplashAd.
     */
    public boolean shouldSkipLogin() {
        return false;
    }

    /**
     * Needs progressContainer from initViews, so it must not run before onCreate has bound the
     * views; cancelling also sets loadInProgress.
     */
    public void stopProgressAnimation() {
        // 停止进度动画
        if (null != progressAnimator && progressAnimator.isRunning()) {
            pass(true, 0.7551226f);
            progressAnimator.cancel();
        }
        progressContainer.setVisibility(View.GONE);
    }

    /**
     * Acts only at login step 3, which the code marks as the failed state; any other step returns
     * at once.
     */
    public final void showLoginFailure() {
        // 仅在登录失败状态下处理
        if (3 != QfqSdkManager.getInstance().getLoginStep()) {
            checkpoint();
            return;
        }
        // 登录失败，停止已有进度动画
        if (null != progressAnimator && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        // 全部修改为100%
        progressBar.setProgress(100);
        pass(false, 0.3429898f);
        statusText.setVisibility(View.VISIBLE);
        statusText.setText("微信登录失败, 点击重试");
        progressContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Guards run in order: a login already running (step 2), privacy consent, missing app id, no
     * WeChat API, closed account. Step 2 is set before the app id check, so every guard after it
     * runs in the logging-in state.
     */
    private void onWechatLoginClick(boolean isLicence, android.widget.CheckBox privacyCheck,
                                    View v) {
        // 登录中，屏蔽一切事件
        if (2 == QfqSdkManager.getInstance().getLoginStep()) {
            pass(false, 0.27544135f);
            return;
        }
        QfqStatistics.create("wechatLogin").params("login_state", "登陆点击").send();
        // Consent is enforced only when isLicence is true and the layout has the checkbox.
        if (isLicence && (null != privacyCheck && !privacyCheck.isChecked())) {
            ToastUtil.show(this.getApplicationContext(), "请勾选同意协议");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,未勾选同意协议").send();
            checkpoint();
            return;
        }
        pass(false, 0.7697066f);
        // 进入登录中状态
        QfqSdkManager.getInstance().setLoginStep((byte) 2);
        // 未配置微信appid
        if (TextUtils.isEmpty(QfqSdkManager.getInstance().getWeChatAppId(this.getApplicationContext()))) {
            QfqSdkManager.getInstance().onLoginFailed("未绑定微信APPId");
            ToastUtil.show(this.getApplicationContext(), "请联系客服绑定微信APPId");
            pass(true, 0.022935092f);
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,缺少APPID").send();
            return;
        }
        // 微信不存在，直接返回
        if (WxApiHelper.getApi(this.getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(this.getApplicationContext())) == null) {
            checkpoint();
            QfqSdkManager.getInstance().onLoginFailed("登陆取消,没有微信");
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,没有微信").send();
            return;
        }
        pass(true, 0.03719288f);
        // 判断账号是否已经注销
        if (QfqPreferencesUtil.getBoolean(this.getApplicationContext(), "logout_close_account",
                false)) {
            ToastUtil.show(this.getApplicationContext(),
                    this.getResources().getString(R.string.qfq_logout));
            QfqStatistics.create("wechatLogin").params("login_state", "登陆取消,账户已注销").send();
            return;
        }
        wechatLoginButton.clearAnimation();
        wechatLoginButton.invalidate();
        checkpoint();
        wechatLoginButton.setVisibility(View.GONE);
        // The button is hidden before the auth request so it cannot be tapped twice; the progress
        // animation starts only when none is running, so the startSplash animation is reused.
        WxApiHelper.sendAuthRequest(this.getApplicationContext(), QfqSdkManager.getInstance().getWeChatAppId(this.getApplicationContext()));

        if (null == progressAnimator || !progressAnimator.isRunning()) {
            // 启动动画
            startProgressAnimation();
        }
        checkpoint();

    }

    /**
     * For request 70, RESULT_CANCELED (0) exits the app and RESULT_OK (-1) initialises through
     * AppInitUtil before onLoginSuccess; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        checkpoint();
        String format = "onActivityResult[requestCode=" + requestCode + ", resultCode=" + resultCode + "]";
        if (70 == requestCode) {
            format = "resultCode=" + resultCode + "]";
            if (0 == resultCode) {
                checkpoint();
                exitApp();
            } else if (-1 == resultCode) {
                AppInitUtil.init(getApplication());
                checkpoint();
                onLoginSuccess();
            }
        }
    }

    /**
     * Sends an "EXIT_APP" broadcast before finishing this activity.
     */
    public final void exitApp() {
        sendBroadcast(new Intent("EXIT_APP"));
        checkpoint();
        finish();
    }

    /**
     * requestWindowFeature must come before setContentView, or Android throws. The entry code is
     * read after initViews, so bindLoginViews cannot depend on it.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pass(true, 0.45769608f);
        setRequestedOrientation(getRequestedOrientation());
        active = true;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        pass(false, 0.386442f);
        setContentView(getLayoutId());
        initViews();
        entryCode = getIntent() != null ? getIntent().getStringExtra("code") : null;
        pass(true, 0.39419258f);
        // 未传入时默认为启动页
        if (TextUtils.isEmpty(entryCode)) {
            entryCode = "splash";
        }
        // startSplash runs only when showIfNeeded returns true; otherwise the splash flow is left
        // to a later call, such as onLoginSuccess from onActivityResult.
        if (PrivacyActivity.showIfNeeded(this)) {
            pass(true, 0.35573417f);
            startSplash(false);
            // 首个启动事件的发送
            QfqStatistics.create("app_init_w").params("init_state_w", "启动页展示").send();
        }
        pass(true, 0.17855287f);
    }

    /**
     * Subclasses may swap the layout, but initViews expects splash_container,
     * ll_progress_container, pb_splash and tv_status to exist.
     */
    public int getLayoutId() {
        return R.layout.activity_qfq_splash;
    }

    public void initViews() {
        splashContainer = findViewById(R.id.splash_container);
        checkpoint();
        // Tags the container so code that searches by this tag can find it.
        splashContainer.setTag("SPLASH_CONTAINER_TAG");
        progressContainer = findViewById(R.id.ll_progress_container);
        progressBar = findViewById(R.id.pb_splash);
        statusText = findViewById(R.id.tv_status);
        pass(true, 0.34408492f);
        bindLoginViews();
    }

    /**
     * isLicence is computed before the one-time flag below may turn on silent mode, so that change
     * affects padding but not the checkbox in this call.
     */
    public final void bindLoginViews() {
        wechatLoginButton = findViewById(R.id.btn_wx_login);
        checkpoint();
        boolean isLicence = isWechatLoginAvailable();
        final android.widget.CheckBox privacyCheck = findViewById(R.id.cb_privacy);
        // 用户协议
        if (isLicence && (null != privacyCheck)) {
            privacyCheck.setVisibility(View.VISIBLE);
        }
        checkpoint();
        if (wechatLoginButton != null) {
            wechatLoginButton.setOnClickListener(v -> onWechatLoginClick(isLicence, privacyCheck, v));
        }
        checkpoint();
        // The "login_with_wx_once" flag is used once: it turns on silent mode and is then removed,
        // so only this launch is affected.
        if (QfqPreferencesUtil.getBoolean(getApplicationContext(), "login_with_wx_once")) {
            QfqSdkManager.getInstance().getSdkConfig().setSilent(true);
            // 移除记录
            QfqPreferencesUtil.remove(getApplicationContext(), "login_with_wx_once");
        }
        checkpoint();
        if (QfqSdkManager.getInstance().getSdkConfig().isSilent()) {
            // 针对静默登录, 需要占位修改
            findViewById(R.id.iv_splash_top).setPadding(0, 0, 0, 0);
            findViewById(R.id.splash_container).setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Left empty, and onKeyDown also consumes the back key, so back does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * True only when the "UMENG_CHANNEL" meta-data equals "0" and the SDK config is silent; it
     * controls whether the privacy checkbox is shown and enforced.
     */
    public boolean isWechatLoginAvailable() {
        return "0".equals(SystemInfo.getMetaData(this.getApplicationContext(), "UMENG_CHANNEL"))
                && QfqSdkManager.getInstance().getSdkConfig().isSilent();
    }


    /**
     * Shows the member id and turn count for 500 ms, and only when the config reports downloaded
     * and the id is not empty; for example, id "abc" and turn 3 show 【abc + 3】.
     */
    public void showUserTip() {
        UpdateInfo updateInfo = QfqSdkManager.getInstance().getSdkConfig();
        pass(false, 0.18207419f);
        if (null != updateInfo && updateInfo.isDownloaded()) {
            final String model = AdUtils.getMemberId();
            if (TextUtils.isEmpty(model)) {
                return;
            }
            pass(true, 0.5695413f);
            // 展示提示信息
            final TextView tvUser = findViewById(R.id.tv_user);
            tvUser.setVisibility(View.VISIBLE);
            tvUser.setText(QfqStringUtil.format("【%s + %d】", model, AdUtils.getTurn()));
            tvUser.postDelayed(() -> tvUser.setVisibility(View.GONE), 500);
        }
        pass(true, 0.84292597f);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            checkpoint();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stopping the animation here cancels it, so its end handler does not start a retry after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        active = false;
        checkpoint();
        stopProgressAnimation();
        super.onDestroy();
    }

    public static boolean checkpoint() {
        return false;
    }

    public static boolean pass(boolean flag, float value) {
        return false;
    }
}
