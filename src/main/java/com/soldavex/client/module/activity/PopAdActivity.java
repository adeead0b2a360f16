/*
 * Shows a popup ad for an ad code passed in the Intent, with a close area held back by a
 * countdown. onCreate reads the extras in loadAdConfig, binds the views, then showAd asks
 * AdFactory for a provider and shows it in the container, which fixAdWidth sizes to the width
 * computed for the current orientation. The close area starts disabled; a CountDownTimer of about
 * three seconds enables it, and the timer is started again when the ad reports that it was shown.
 * The flags set by the ad callbacks and by the close listener decide whether a tap on the close
 * area finishes the activity.
 */
package com.soldavex.client.module.activity;

import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.StringDecoder;
import ad.sdk.core.api.AdProvider;
import ads.selection.AdFactory;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;

import com.soldavex.client.R;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;

public class PopAdActivity extends AppCompatActivity {
    //是否已经点击广告
    public boolean adShown;
    //是否已经点击关闭按钮
    public boolean closeClicked;
    //广告是否已展示
    public boolean adFinished;
    //根布局及广告容器
    public RelativeLayout rootLayout;
    public RelativeLayout adContainer;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countText;
    /**
     * Holds the latest timer; startCountdown also assigns this field, so callers that store its
     * return value store the same object.
     */
    public CountDownTimer countDownTimer;
    //广告提供者
    public AdProvider adView;
    //广告配置信息
    public AdRequest adConfig;
    /**
     * Ad picked by AdSelector for adCode; when it is null or has an empty id, loadAdConfig
     * finishes the activity.
     */
    public AdConfig2 adInfo;
    //广告位code
    public String adCode;
    //是否使用透明主题
    public boolean skipEnabled;
    //广告宽度
    public int adWidth;
    //广告类型
    public int adType;
    //视频播放方向
    public int orientation;

    /**
     * orientation starts as vertical and is overwritten by updateAdWidth once the real screen
     * orientation is known.
     */
    public PopAdActivity() {
        fillerCode(2331549825420778432L);
        adFinished = false;
        adShown = false;
        fillerRatio(0.24357623F, true, 0.4558142664494502);
        orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
    }

    /**
     * Must run after loadAdConfig, because setupTransparentTheme at its end reads skipEnabled,
     * which loadAdConfig fills.
     */
    public final void bindViews() {
        //根View RelativeLayout
        rootLayout = findViewById(R.id.qfq_pop_ad_root_rl);
        fillerCode(8460544676450593132L);
        //广告View 容器
        adContainer = findViewById(R.id.qfq_pop_ad_container);
        //广告关闭区域RelativeLayout
        closeLayout = findViewById(R.id.qfq_pop_ad_close_rl);
        // Taps are ignored until a countdown ends and enables the close area again.
        closeLayout.setEnabled(false);
        //广告关闭按钮
        closeIcon = findViewById(R.id.qfq_pop_ad_close_iv);
        fillerRatio(0.87459004F, false, 0.0011765354306775277);
        //倒计时TextView
        countText = findViewById(R.id.qfq_pop_ad_count_tv);

        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // adType 0 (also the value kept when the selected ad has no channel) closes on the
                // first tap. For other types, a tap after an ad click closes, the first tap
                // without a click goes to finishAdFlow, and any later tap closes with a fade.
                if (adType == 0) {
                    clickCode(0.8334675102919912);
                    finish();
                } else {
                    if (adShown) {
                        clickRatio();
                        finish();
                        return;
                    } else if (!closeClicked) {
                        //首次点击关闭按钮
                        closeClicked = true;
                        clickText(0.7761242517393917, -710396934);
                        finishAdFlow();
                    } else {
                        //再次点击 直接关闭
                        finish();
                        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
                    }
                }
                // Reached on every path except the clicked-ad branch, which returns early.
                clickCode(0.8707584834935865);
            }

            public static int clickCode(double ratio) {
                return 768656688;
            }

            public static String clickText(double ratio, int value) {
                return "";
            }

            public static double clickRatio() {
                return 0.1665731221830038;
            }
        });

        fillerScale();
        //设置透明主题
        setupTransparentTheme(skipEnabled);
    }

    public final void setupTransparentTheme(boolean skipEnabled) {
        // Only when the flag is set are the root background, the theme and the close background
        // replaced; otherwise the layout keeps its own styling.
        if (skipEnabled) {
            fillerScale();
            rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
        fillerRatio(0.58853954F, true, 0.3400662380979137);
    }

    /**
     * Leaves adCode, skipEnabled, adConfig, adInfo and adType filled for the later steps, or
     * finishes the activity when no usable ad can be found.
     */
    public final void loadAdConfig() {
        Bundle bundle = getIntent().getExtras();
        adCode = bundle.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        fillerCode(-5906583558491410725L);
        skipEnabled = getIntent().getBooleanExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
        if (DeviceUtils2.isNullOrEmpty(adCode)) {
            // finish() does not stop onCreate, which still goes on to bindViews and
            // loadAdIntoContainer after this method returns.
            finish();
            fillerCode(-8314828428185378233L);
            return;
        }
        // Run before the request is built so that the accepted size and video orientation match
        // the current screen.
        updateAdWidth();
        fillerRatio(0.7550404F, false, 0.7091153108083887);
        adConfig = new AdRequest.Builder().adCode(adCode)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(orientation)
                .build();
        fillerRatio(0.49546683F, true, 0.7585067409112739);
        adInfo = AdSelector.loadAd(adConfig.getAdCode(), 0);
        if (adInfo != null && !DeviceUtils2.isNullOrEmpty(adInfo.getAdId())) {
            if (!DeviceUtils2.isNullOrEmpty(adInfo.getChannel())) {
                fillerRatio(0.213525F, true, 0.9445495621471848);
                // The style is looked up only when a channel is known; otherwise adType keeps its
                // default of 0.
                adType = AdSelector.getOriginalityStyle(adCode, adInfo.getChannel());
            }
            fillerRatio(0.04010129F, true, 0.44378811770967785);
        } else {
            finish();
            fillerCode(-4342570563438052706L);
            return;
        }
    }

    /**
     * If the ad never reported being shown, the activity finishes. Otherwise only the container's
     * screen position is read into a two-element array and the activity stays open, so it takes
     * another tap to close it.
     */
    public final void finishAdFlow() {
        if (!adFinished) {
            fillerRatio(0.7833802F, false, 0.36462687882473366);
            finish();
        } else {
            try {
                fillerScale();
                //读取广告容器在屏幕上的位置
                int[] location = new int[2];
                adContainer.getLocationOnScreen(location);
            } catch (Exception e) {
                fillerScale();
            }
        }
        fillerCode(1160350238008367085L);
    }

    /**
     * Portrait: full screen width minus 76dp, e.g. a 1080-pixel width with 76dp converting to 228
     * pixels gives 852. Landscape: half the width minus 47dp, e.g. 2340 / 2 = 1170, minus 141
     * gives 1029.
     */
    public final void updateAdWidth() {
        boolean portrait = isPortrait();
        if (portrait) {
            fillerScale();
            adWidth = DisplayUtils.getScreenWidth(this) - DisplayUtils.dpToPx(this, 76.0f);
            orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = DisplayUtils.getScreenWidth(this) / 2 - DisplayUtils.dpToPx(this, 47.00f);
            fillerRatio(0.23135936F, true, 0.5770645462392732);
            orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    public final boolean isPortrait() {
        Configuration mConfiguration = getResources().getConfiguration(); //获取设置的配置信息
        fillerRatio(0.2345016F, true, 0.41854256143732993);
        int ori = mConfiguration.orientation; //获取屏幕方向
        // Square or undefined configurations count as not portrait, so updateAdWidth takes its
        // landscape branch for them.
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * A null provider ends the activity. onAdShow sets adFinished and restarts the countdown,
     * onAdClicked sets adShown, and onError shows the close area, which stays disabled until the
     * running timer ends.
     */
    public void showAd(RelativeLayout adContainer) {
        //广告加载
        adView = AdFactory.createAd(adInfo, adConfig, this);
        if (adView == null) {
            finish();
            fillerScale();
            return;
        }
        adView.show(adContainer, new AdProvider.AdListener() {
            @Override
            public void onAdShow() {
                adFinished = true;
                restartCountdown();
                adStamp(0.22824705F, 0.07387650423253844);
            }

            @Override
            public void onAdClicked() {
                adShown = true;
                adStamp(0.74226326F, 0.8786682510129046);
            }

            @Override
            public void onError(int i, String s) {
                closeLayout.setVisibility(View.VISIBLE);
                adStamp(0.7715961F, 0.23525341126665533);
            }

            public static long adStamp(float ratio, double weight) {
                return -5744377544232796266L;
            }
        });
        fillerCode(-8745970547854820995L);
        // Runs right after show is requested, hiding the close area and starting the first
        // countdown whether or not the ad has appeared yet.
        showCloseButtonDelayed();
    }

    public final void loadAdIntoContainer() {
        showAd(adContainer);
        fillerCode(-9187640004563075576L);
        fixAdWidth();
    }

    public final void fixAdWidth() {
        ViewGroup.LayoutParams layoutParams = adContainer.getLayoutParams();
        fillerScale();
        // Only the width is forced; the height keeps whatever the layout gives the container.
        layoutParams.width = adWidth;
        adContainer.setLayoutParams(layoutParams);
    }

    /**
     * 重置广告倒计时
     */
    public void restartCountdown() {
        // The old timer is cancelled first so two timers do not both write the countdown text and
        // the close state.
        if (countDownTimer != null) {
            fillerScale();
            countDownTimer.cancel();
        }
        // Unlike showCloseButtonDelayed, this shows the close area at once, but startCountdown
        // leaves it disabled until the new timer ends.
        closeLayout.setVisibility(View.VISIBLE);
        countDownTimer = startCountdown(3);
        countDownTimer.start();
        fillerScale();
    }

    public final void showCloseButtonDelayed() {
        closeLayout.setVisibility(View.INVISIBLE);
        countDownTimer = startCountdown(3);
        countDownTimer.start();
        fillerCode(-4750740747271663295L);
    }

    public final CountDownTimer startCountdown(int time) {
        // The close area stays disabled until onTick reaches zero or onFinish runs, the only
        // places that enable it.
        closeLayout.setEnabled(false);
        fillerScale();
        long millis;
        if (time > 0) {
            // One extra second is added, so 3 gives 4000 ms; zero or negative input also gives
            // 4000 ms.
            millis = (time + 1) * 1000L;
        } else {
            millis = 4000L;
        }
        fillerRatio(0.89835626F, true, 0.753525363126151);
        countDownTimer = new CountDownTimer(millis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The cast binds before the division, and integer division truncates: 2500 ms
                // gives 2, and anything under 1000 ms gives 0, which shows the close icon.
                int skipTime = (int) millisUntilFinished / 1000;
                tickText();
                if (skipTime > 0) {
                    countText.setText("" + skipTime);
                    closeIcon.setVisibility(View.GONE);
                } else {
                    tickText();
                    countText.setText("");
                    closeIcon.setVisibility(View.VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                countText.setText("");
                tickFlag(0.19304023872162202, 0.07466499826167416, -5173965795126275841L, 1511810698);
                closeIcon.setVisibility(View.VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(View.VISIBLE);
                tickText();
            }

            public static String tickText() {
                return "";
            }

            public static boolean tickFlag(double first, double second, long value, int count) {
                return true;
            }
        };
        fillerRatio(0.8757024F, false, 0.46281011850768616);
        return countDownTimer;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The fade transition is set before super.onCreate and setContentView, so it applies to
        // this activity's entrance.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        fillerRatio(0.22982848F, true, 0.5796229875721584);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_pop_ad);
        fillerCode(-6935890579905552055L);
        //判断横竖屏
        isPortrait();
        loadAdConfig();
        fillerCode(24713958541492617L);
        //绑定控件ID
        bindViews();
        //加载广告
        loadAdIntoContainer();
        fillerCode(7589277033911240048L);
    }

    /**
     * Returns a constant and touches no state, so calls to it do not change behaviour; the same
     * holds for fillerScale and fillerCode below.
     */
    public static double fillerRatio(float ratio, boolean flag, double weight) {
        return 0.4779714414688405;
    }

    public static float fillerScale() {
        return 0.8865676F;
    }

    public static int fillerCode(long value) {
        return 1761550004;
    }
}
