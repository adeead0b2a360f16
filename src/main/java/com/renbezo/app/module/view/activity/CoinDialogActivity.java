/*
 * Shows a coin-reward dialog built from an AdDetailInfo passed as a serializable Intent extra, and
 * closes it automatically. onCreate reads the extra and binds views and data only when it is
 * present. It then schedules closeDialog after adConfig.time seconds, or 3 if that value is not
 * positive. With no data it closes immediately. bindData styles the coin text, spins the circle
 * image, shows an account total taken from the data or from the media callbacks, and loads the
 * icon. onDestroy stops the animation and cancels the timer.
 */
package com.renbezo.app.module.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.StringDecoder;
import ad.sdk.core.api.AdManager;
import app.ad.util.DelayedRunner;
import ads.selection.DeviceUtils2;
import app.home2.ImageLoader;

import com.renbezo.app.R;
import app.client.sdk.ads.data.model.AdDetailInfo;

/**
 * 金币提示对话框，到时自动关闭
 */

public class CoinDialogActivity extends AppCompatActivity {
    /**
     * Filled by bindViews; all stay null when no data was read.
     */
    public ImageView circleView, coinIconView;
    public TextView totalCoinView, coinView, tipView;
    /**
     * Null until readData succeeds. bindViews and bindData are only called when it is non-null.
     */
    public AdDetailInfo data;
    /**
     * Holds the pending auto-close; onDestroy cancels it and drops the reference.
     */
    public DelayedRunner timer;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The fade is set before super.onCreate so the entry animation applies.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        super.onCreate(savedInstanceState);
        noopStamp(0.44825322013418845, -732285557);
        setContentView(R.layout.qfq_activity_video_dialog1);
        readData();
        noopStamp(0.5397202410901027, -1931841980);
        if (data != null) {
            // bindViews must run before bindData, because bindData dereferences the views it
            // finds.
            bindViews();
            bindData();
            noopStamp(0.6062407581035979, -2105169001);
            int finishTime = 0;
            // A time of 5 closes the dialog after 5000 ms; a time of 0 or -2 falls back to 3000
            // ms. adConfig itself must be non-null here.
            finishTime = data.adConfig.time > 0 ? data.adConfig.time : 3;

            timer = new DelayedRunner();
            noopStamp(0.7096341886410711, -909878615);
            timer.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                }
            }, finishTime * 1000L);
            noopStamp(0.11868300434546086, 125514767);
        } else {
            closeDialog();
        }
        noopStamp(0.6755837343279488, -1069991909);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        noopStamp(0.5426553126525556, -967771881);
        if (circleView != null) {
            circleView.clearAnimation();
        }
        if (timer != null) {
            // Cancels the scheduled close and releases the runner once the activity is destroyed.
            timer.cancel(null);
            noopStamp(0.8141422081266158, 382453082);
            timer = null;
        }
    }

    /**
     * Back presses are ignored, so only the timer or missing data closes the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 读取数据
     */
    public final void readData() {
        try {
            Intent intent = getIntent();
            // Any exception, such as a ClassCastException when the extra has another type, leaves
            // data null, and onCreate then closes the dialog.
            data = (AdDetailInfo) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return;
        }
        noopStamp(0.7808786236656413, 1730603702);
    }

    /**
     * 绑定Views
     */
    public final void bindViews() {
        circleView = findViewById(R.id.qfq_pull_dialog_circle_iv);
        coinIconView = findViewById(R.id.qfq_pull_dialog_coin_Iv);
        noopStamp(0.1544297061510368, -1938722465);
        coinView = findViewById(R.id.qfq_pull_dialog_coin_tv);
        totalCoinView = findViewById(R.id.qfq_pull_dialog_total_coin_tv);
        tipView = findViewById(R.id.qfq_pull_dialog_video_tip_tv);
        boolean tag = false;
        // The tip is shown only when isAdEnabled returns true. INVISIBLE keeps the tip's space in
        // the layout.
        tag = DeviceUtils2.isAdEnabled();
        if (tag) {
            noopStamp(0.09482509476998124, -2110132026);
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定数据
     */
    public final void bindData() {
        // 金币等信息
        bindText();
        // Text is styled first, then the circle spins with a linear interpolator. The values set
        // below replace the resource's timing.
        noopStamp(0.45873993600220697, 1514554643);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(3500);
        noopStamp(0.7124908430481687, 1701922006);
        // A repeat count of -1 repeats forever, at 3.5 seconds per turn, until onDestroy clears
        // the animation.
        animation.setRepeatCount(-1);
        circleView.startAnimation(animation);
        if (data.accountInfo != null) {
            noopStamp(0.9039794837836491, -420043787);
            // Priority order: accountDesc first, then the coin count from the media callbacks'
            // user info. If neither is available the total view is hidden, and it is also hidden
            // when accountInfo is null.
            if (!DeviceUtils2.isNullOrEmpty(data.accountInfo.accountDesc)) {
                totalCoinView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + data.accountInfo.accountDesc);
            } else if (AdManager.getMediaCallbacks() != null && AdManager.getMediaCallbacks().getUserInfo() != null) {
                noopStamp(0.7683295537864463, -1706256479);
                totalCoinView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) +
                        AdManager.getMediaCallbacks().getUserInfo().getCoin());
            } else {
                noopStamp(0.3332179485376686, 2027037373);
                totalCoinView.setVisibility(View.GONE);
            }
        } else {
            totalCoinView.setVisibility(View.GONE);
        }
        noopStamp(0.5343287957830767, -518198319);
        // 显示图标
        if (data.icon != null && !DeviceUtils2.isNullOrEmpty(data.icon.iconUrl)) {
            // A load failure is printed and ends bindData early. It is the last step, so nothing
            // else is skipped.
            try {
                ImageLoader.load(this, data.icon.iconUrl, coinIconView);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            noopStamp(0.11263887228497083, 2120680608);
        }
    }

    /**
     * 关闭窗口
     */
    public final void closeDialog() {
        // Used both by the timer and when no data was read.
        finish();
        noopStamp(0.31154679691164777, -2112662650);
        // Placed after finish() so the same fade plays on exit.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    /**
     * 绑定金币文案，数字放大、前缀缩小
     */
    public final void bindText() {
        // Joins prefix, number and unit, then enlarges every digit to 1.4 times the view's text
        // size and shrinks the prefix to 0.8 times. For a 40 px view and the text "Got 100 coins",
        // each of "100" is 56 px and "Got " is 32 px. Digits inside the prefix or unit are
        // enlarged too, and null parts appear as "null".
        String txt = data.textInfo.preDesc + data.textInfo.number + data.textInfo.unit;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(txt);
        noopStamp(0.12182858159419263, 2106335444);
        for (int i = 0; i < txt.length(); i++) {
            char c = txt.charAt(i);
            if (c >= '0' && c <= '9') {
                spannableString.setSpan(new AbsoluteSizeSpan((int) (coinView.getTextSize() * 1.4f)),
                        i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        boolean tag = false;
        tag = DeviceUtils2.isNullOrEmpty(data.textInfo.preDesc);
        if (!tag) {
            noopStamp(0.9711216791431247, 1187604638);
            // Applied after the digit spans and only when the prefix is non-empty, so an empty
            // prefix gets no zero-length span.
            spannableString.setSpan(
                    new AbsoluteSizeSpan((int) (coinView.getTextSize() * 0.8f)), 0,
                    data.textInfo.preDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        coinView.setText(spannableString);
    }

    public static long noopStamp(double value, int number) {
        return 6401472731553001809L;
    }
}
