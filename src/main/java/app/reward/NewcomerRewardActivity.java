/*
 * Shows the newcomer reward dialog from the CheckinConfig held by the user-center view model and
 * hands the outcome back to the caller as the activity result: "count" and "unit" when the reward
 * is taken, or "reject" when the close icon is used. The amount is shown in yuan above 10000 coins
 * and in coins otherwise. A feed ad fills the container, the action button pulses, and when the
 * config asks for it a per-second countdown ends in an automatic claim. Back is swallowed, so only
 * the button, close icon or countdown end the dialog; the display and each claim are reported with
 * the first-show flag.
 */
package app.reward;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import ad.callback.AdListenerBase;

import app.home2.UserCenterViewModel;
import app.hub.WindowUtil;
import app.hub.AdManager;
import app.data.model.CheckinConfig;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

import app.client.main.R;
import app.ad.loader.helper.AdLoadHelper;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.Base64Utils;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * 新人礼弹窗
 */
public class NewcomerRewardActivity extends AppCompatActivity {
    public final Handler handler = new Handler();
    /**
     * Read from preferences with a default of true and flipped to false right away, so only the
     * first display reports true.
     */
    public boolean firstShow;
    public ViewGroup adContainer;
    public CheckinConfig rewardConfig;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_newcomer_reward);
        rewardConfig = UserCenterViewModel.getInstance().getPayResultLiveData().getValue();
        if (rewardConfig == null) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        // 标记首次展示
        firstShow = QfqPreferencesUtil.getBoolean(this, "is_first_show_newcomer_reward_dialog", true);
        if (firstShow) QfqPreferencesUtil.putBoolean(this, "is_first_show_newcomer_reward_dialog", false);

        reportNpEvent(rewardConfig.getFirstReward(), "新人礼弹窗展示");

        adContainer = findViewById(R.id.ad_container);
        AdLoadHelper.loadFeedAd(this, adContainer, "np_feed", new AdListenerBase() {
            @Override
            public void onAdShow() {
                // The white card background is applied only after an ad shows, so a container with
                // no ad stays without it.
                adContainer.setBackgroundResource(R.drawable.qfq_shape_dialog_white_bg);
            }
        });

        TextView tvPrice = findViewById(R.id.tv_content);
        int reward = rewardConfig.getFirstReward();

        String unit;
        float rewardNum;
        SpannableStringBuilder text1 = new SpannableStringBuilder();
        // Example: 25000 gives "2.5元", while exactly 10000 stays "10000金币"; Locale.ENGLISH keeps
        // the decimal separator a dot.
        if (reward > 10000) {
            rewardNum = reward / 10000f;
            unit = "元";
            text1.append(String.format(Locale.ENGLISH, "%.1f", rewardNum))
                    .append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            unit = "金币";
            rewardNum = reward;
            text1.append(String.format(Locale.getDefault(), "%d", (int) rewardNum))
                    .append(unit, new RelativeSizeSpan(0.5f), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        tvPrice.setText(text1);
        actionText = findViewById(R.id.tv_action);
        // rewardNum and unit are assigned once in each branch, which lets the lambda capture them.
        QfqFunctionUtil.setClickEvent(findViewById(R.id.ll_action), () -> claimRewardNow(rewardNum, unit));
        // Grows to 110% around the view's centre over 500 ms and reverses forever, giving a steady
        // pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(500);
        scaleAnimation.setFillAfter(true);
        scaleAnimation.setRepeatMode(ScaleAnimation.REVERSE);
        scaleAnimation.setRepeatCount(ScaleAnimation.INFINITE);
        findViewById(R.id.ll_action).startAnimation(scaleAnimation);

        if (rewardConfig.isAutoGetVideo())
            updateCountdown(rewardNum, unit, rewardConfig.getCountdown());
        // 预加载全屏视频或激励视频
        boolean showFullscreen = rewardConfig != null && rewardConfig.isShowFullScreenVideo();
        // Only one of the fullscreen or rewarded video is preloaded, chosen by the config flag,
        // and only when one is not already ready.
        if (showFullscreen && !AdManager.canShowFullscreen(this, "np_fullscreen")) {
            AdManager.loadFullscreen(this, "np_fullscreen");
        }
        if (!showFullscreen && !AdManager.canShowVideo(this, "np_reward")) {
            AdManager.loadVideo(this, "np_reward");
        }

        findViewById(R.id.iv_close).setVisibility(rewardConfig.isNpCloseBtn ? View.VISIBLE : View.GONE);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.iv_close), this::onCloseClicked);
    }

    public TextView actionText;

    /**
     * Each call shows the seconds left and reposts itself with delay − 1 after 1000 ms; at 0 it
     * claims automatically. Example: a countdown of 3 shows 3s, 2s and 1s, then claims about three
     * seconds after onCreate; a countdown of 0 claims at once.
     */
    public final void updateCountdown(float rewardNum, String rewardUnit, int delay) {
        if (delay != 0) {
            actionText.setText(String.format(Locale.getDefault(), "领 取 奖 励(%ds)", delay));
            handler.postDelayed(() -> {
                updateCountdown(rewardNum, rewardUnit, delay - 1);
            }, 1000L);
        } else {
            actionText.setText("领 取 奖 励");
            finishWithResult(true, rewardNum, rewardUnit);
        }
    }

    @Override
    public void onDestroy() {
        // Clears the pending countdown step so it cannot claim after the activity is destroyed.
        if (handler != null) handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so the dialog stays open.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 禁用返回按钮
     */
    @Override
    public void onBackPressed() {
        // 什么都不做，禁用返回
    }

    /**
     * 点击关闭按钮，返回 reject 结果
     */
    private void onCloseClicked() {
        Intent intent = new Intent();
        intent.putExtra("reject", true);
        // The result code is RESULT_OK for closing as well, so the caller has to tell a rejection
        // from a claim by the "reject" extra.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * 用户点击领取按钮
     */
    private void claimRewardNow(float rewardNum, String rewardUnit) {
        finishWithResult(false, rewardNum, rewardUnit);
    }

    public final void finishWithResult(boolean autoRequest, float rewardNum, String rewardUnit) {
        // 上报领取事件
        String event;
        if (autoRequest) {
            // The automatic claim reports its own event label, separate from the button-click
            // label below.
            event = new String(Base64Utils.decode("5oyJ6ZKu6Ieq5Yqo54K55Ye76Kem5Y+R"), StandardCharsets.UTF_8);
        } else {
            event = "新人礼按钮点击";
        }
        reportNpEvent(rewardConfig.getFirstReward(), event);
        Intent intent = new Intent();
        // Stored as a float extra, for example 2.5 with "元" or 800.0 with "金币".
        intent.putExtra("count", rewardNum);
        intent.putExtra("unit", rewardUnit);
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, 0);
    }

    // 新人礼弹窗统计
    public final void reportNpEvent(int rewardCount, String event) {
        QfqStatistics.create("npWindows")
                .params("gold_number", rewardCount)
                .params("first_time", firstShow)
                .params("np_event", event)
                .send();
    }
}
