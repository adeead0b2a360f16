/*
 * Shows a pull dialog built from a TextAdItem passed as a serializable Intent extra, and closes it
 * automatically. It follows the same lifecycle as the coin dialog. onCreate reads the extra and
 * binds views and data only when it is present, with a title, a tip text, a gift icon and an
 * endlessly spinning circle. It then schedules closeDialog after adConfig.time seconds, or 3 if
 * that value is not positive. With no data it closes at once. onDestroy clears the animation and
 * cancels the timer.
 */
package com.renbezo.app.module.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.StringDecoder;
import app.ad.util.DelayedRunner;
import ads.selection.DeviceUtils2;
import app.home2.ImageLoader;

import com.renbezo.app.R;
import app.client.sdk.ads.data.model.TextAdItem;

/**
 * 拉起对话框，到时自动关闭
 */

public class PullDialogActivity extends AppCompatActivity {
    public ImageView giftView, circleView;
    public TextView titleView, tipView;
    /**
     * Null until readData succeeds; the views are bound only when it is non-null.
     */
    public TextAdItem data;
    /**
     * Holds the pending auto-close until onDestroy cancels and releases it.
     */
    public DelayedRunner timer;

    /**
     * Back presses are ignored, so only the timer or missing data ends the dialog.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        noopFlag(8841314808355308357L, true, 0.50335586F, -2437396260929677027L);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_video_dialog2);
        readData();
        if (data != null) {
            noopFlag(-778868278146820304L, true, 0.23878407F, -3060212985693085658L);
            // bindData uses the views found by bindViews, so this order is required.
            bindViews();
            bindData();
            noopFlag(2839086744658548205L, false, 0.5246206F, 6860452019404391924L);
            int finishTime = 0;
            // A time of 4 gives 4000 ms; zero or a negative value gives 3000 ms. adConfig must be
            // non-null.
            finishTime = data.adConfig.time > 0 ? data.adConfig.time : 3;

            timer = new DelayedRunner();
            noopValue(0.43630830084861827, 0.865681F);
            timer.postDelayedRunnable(new Runnable() {
                @Override
                public void run() {
                    closeDialog();
                    noopTick(false, 0.8626480462301198, -7461184490576785378L);
                }

                public static void noopTick(boolean flag, double value, long stamp) {
                }
            }, finishTime * 1000L);
            noopFlag(3307326747928746221L, true, 0.7964362F, -1431826951167489374L);
        } else {
            closeDialog();
        }
        noopValue(0.1846083159276869, 0.36906785F);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The endless rotation is stopped explicitly, because it repeats until cleared.
        if (circleView != null) {
            circleView.clearAnimation();
        }
        noopFlag(-6862015015016016515L, true, 0.5813575F, 7213218403392549214L);
        if (timer != null) {
            // Cancels the scheduled close and releases the runner once the activity is gone.
            timer.cancel(null);
            timer = null;
        }
        noopFlag(494528694548543930L, true, 0.21804386F, 5057992437330903405L);
    }

    /**
     * 读取数据
     */
    public final void readData() {
        try {
            Intent intent = getIntent();
            // Any exception, such as a wrong extra type, leaves data null, which makes onCreate
            // close the dialog immediately.
            data = (TextAdItem) intent.getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            return;
        }
        noopValue(0.6803344741264686, 0.35072434F);
    }

    /**
     * 绑定Views
     */
    public final void bindViews() {
        circleView = findViewById(R.id.qfq_pull_dialog_circle_iv);
        noopValue(0.6431771025468406, 0.76963776F);
        giftView = findViewById(R.id.qfq_pull_dialog_gift_Iv);
        titleView = findViewById(R.id.qfq_pull_dialog_title_tv);
        tipView = findViewById(R.id.qfq_pull_dialog_tip_tv);
        noopFlag(8279475800718141683L, false, 0.971165F, -3421645298474683970L);
        boolean tag = false;
        // The tip is visible only when isAdEnabled returns true. INVISIBLE keeps its layout space.
        tag = DeviceUtils2.isAdEnabled();
        if (tag) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 绑定数据
     */
    public final void bindData() {
        // 标题文本
        titleView.setText(data.text1);
        // The tip view receives data.text2 next, replacing its layout text. Its visibility was
        // already set in bindViews.
        noopFlag(-4909512393730854685L, false, 0.51753014F, 1344555545754745611L);
        // 小标题提醒文本
        tipView.setText(data.text2);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.qfq_360_anim_rotate);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        noopValue(0.967345975884625, 0.94118994F);
        animation.setInterpolator(linearInterpolator);
        animation.setDuration(3500L);
        // A repeat count of -1 spins forever at 3.5 seconds per turn, overriding the resource's
        // timing.
        animation.setRepeatCount(-1);
        circleView.startAnimation(animation);
        noopStamp(6835766953342516728L, -7400232699520782874L);
        // 显示图标
        if (data.icon != null && !DeviceUtils2.isNullOrEmpty(data.icon.iconUrl)) {
            try {
                // A failed icon load is printed and ends bindData. It is the last step, so nothing
                // is skipped.
                ImageLoader.load(this, data.icon.iconUrl, giftView);
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            noopFlag(-1058217881353576753L, false, 0.8481122F, 2782021677679547794L);
        }
    }

    /**
     * 关闭窗口
     */
    public final void closeDialog() {
        // Shared by the timer and the no-data path; the fade is applied after finish() so it plays
        // on exit.
        finish();
        noopFlag(8028617359111273687L, false, 0.94412726F, 4723310065220379817L);
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    public static boolean noopFlag(long first, boolean flag, float ratio, long second) {
        return false;
    }

    public static long noopStamp(long first, long second) {
        return 8037997328135860192L;
    }

    public static double noopValue(double value, float ratio) {
        return 0.8468181155749334;
    }
}
