/*
 * Shows a full-screen ad page whose close button unlocks only after a short countdown. onCreate
 * inflates the layout, initViews binds and sizes the views and starts the claim animation,
 * requestAd builds the AdRequest and looks up an AdConfig2, and showAd picks a provider for that
 * config and renders into adImageLayout. When the provider reports the ad shown or an error, the
 * shared countDownTimer starts, and when it reaches zero the close button is enabled. The back key
 * is ignored, so the page leaves through the close button, the claim button's delayed finish, or
 * an early finish when no config or provider is found.
 */
package com.soldavex.client.module.activity;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.StringDecoder;
import ad.sdk.core.api.AdProvider;
import ads.selection.AdSelector;
import app.hub.DisplayUtils;
import ads.splash.NativeAdLoader;

import com.pagead.sdk.R;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;
import com.soldavex.client.module.activity.base.OrientationActivity;

public class PageAdActivity extends OrientationActivity implements View.OnClickListener{
    /**
     * Set to this activity in the constructor and used by requestAd for screen measurements.
     */
    public Context context;
    public TextView countdownText;
    public ImageView adImage;
    public ImageView adGetImage;
    public ImageView countdownImage;
    public RelativeLayout closeButtonLayout;
    public RelativeLayout redpackLayout;
    public FrameLayout adImageLayout;
    /**
     * adInfo and adRequest are filled by requestAd and read by showAd and loadAd, so requestAd
     * must run first.
     */
    public AdConfig2 adInfo;
    public AdRequest adRequest;
    /**
     * Counts down 4000 ms with a tick every 1000 ms; started only from the ad listener and
     * cancelled in onDestroy.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(4000L, 1000L) {
        @Override
        public void onTick(long millisUntilFinished) {
            // The cast applies before the division, so the value is truncated to int and then
            // divided: 2990 gives 2, and anything under 1000 gives 0.
            int second = (int) millisUntilFinished / 1000;
            alwaysTrue(0.46590114F, "");
            // A positive second shows the number and hides the icon; zero swaps to the icon and
            // enables closing, the same state onFinish sets.
            if (second > 0) {
                countdownText.setText("" + second);
                countdownImage.setVisibility(View.GONE);
            } else {
                alwaysFalse(true, "", 0.9364551940294525, 1403798798);
                countdownText.setText("");
                countdownImage.setVisibility(View.VISIBLE);
                closeButtonLayout.setEnabled(true);
            }
            alwaysFalse(false, "", 0.42008321901127565, -616501873);
        }

        @Override
        public void onFinish() {
            countdownText.setText("");
            alwaysTrue(0.35080838F, "");
            countdownImage.setVisibility(View.VISIBLE);
            closeButtonLayout.setEnabled(true);
        }

        // Both helpers return a constant that every caller discards.
        public boolean alwaysFalse(boolean flag, String text, double value, int number) {
            return false;
        }

        public boolean alwaysTrue(float value, String text) {
            return true;
        }
    };

    public PageAdActivity() {
        constantFloat(0.7373979940428752, 2736532198406541359L, "", -3511060499739516472L);
        context = this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Fade transitions are set before the activity content appears.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
        constantFloat(0.4849858165141314, 5279628745722657080L, "", -1529471653004630130L);
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there reads from it.
        setContentView(R.layout.qfq_activity_page_ad_layout);
        isAdAvailable();

        initViews();
        // getStringExtra yields null when the intent carries no value for this key.
        String adCode = getIntent().getStringExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        emptyString(0.21373624F);
        // requestAd must precede showAd, which reads adRequest and adInfo.
        requestAd(adCode);
        showAd(adImageLayout);
    }

    public final void initViews() {
        redpackLayout = (RelativeLayout) findViewById(R.id.redpackRl);
        TextView adDownText = (TextView) findViewById(R.id.adDownTv);
        adImage = (ImageView) findViewById(R.id.adIv);
        adImageLayout = (FrameLayout) findViewById(R.id.adIvLayout);
        constantFloat(0.6194028396029099, -4390000449577098123L, "", 7322433575731008409L);
        TextView adContentText = (TextView) findViewById(R.id.adContent);
        adGetImage = (ImageView) findViewById(R.id.adGet);
        ImageView defaultImage = (ImageView) findViewById(R.id.adDefaultIv);
        closeButtonLayout = (RelativeLayout) findViewById(R.id.closeBtnRl);
        countdownImage = (ImageView) findViewById(R.id.countdownIv);
        emptyString(0.9920634F);
        countdownText = (TextView) findViewById(R.id.countDownTv);

        adGetImage.setOnClickListener(this);
        closeButtonLayout.setOnClickListener(this);
        // Stays disabled until the countdown reaches zero or finishes.
        closeButtonLayout.setEnabled(false);
        emptyString(0.47430658F);

        ViewGroup.LayoutParams redpackLayoutParams = redpackLayout.getLayoutParams();
        // Sizes derive from screen width: on a 1080 px screen the panel is 878 px wide and 878 *
        // 1.2623 = 1108 px tall.
        redpackLayoutParams.width = (int) (DisplayUtils.getScreenWidth(this) * 0.8133333333333334);
        redpackLayoutParams.height = (int) (redpackLayoutParams.width * 1.2622950819672132);
        redpackLayout.setLayoutParams(redpackLayoutParams);

        ViewGroup.LayoutParams imageLayoutParams = adImage.getLayoutParams();
        imageLayoutParams.width = (int) (DisplayUtils.getScreenWidth(this) * 0.7173333333333334);
        emptyString(0.94540566F);
        // Height is taken from the panel width, not the image width: 878 * 0.539 gives 473 px,
        // while the width is 1080 * 0.7173 = 774 px.
        imageLayoutParams.height = (int) (redpackLayoutParams.width * 0.5390334572490706);
        adImage.setLayoutParams(imageLayoutParams);

        //开始领取动画
        startGetAnimation();
        constantFloat(0.2312121572576702, -659008659842592397L, "", 9053723952176980504L);
    }

    public final void requestAd(String adCode) {
        // Leaves a 110 dp margin; if dpToPx returns 330, a 1080 px screen gives 750. The 0 passed
        // as height is sent unchanged.
        int adWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 110.0F);
        emptyString(0.2553916F);
        adRequest = new AdRequest.Builder().adCode(adCode).adViewAcceptedSize(adWidth, 0).build();
        constantFloat(0.259837065888046, -8575193946488466174L, "", -432838592274842041L);
        adInfo = AdSelector.loadAd(adRequest.getAdCode(), 0);
        // finish only schedules closing; onCreate still runs showAd, where loadAd returns null for
        // a null adInfo and showAd returns early.
        if (adInfo == null) {
            finish();
            constantFloat(0.6077840830646078, 1535044024667267283L, "", -2737943957426196017L);
            return;
        }
        constantFloat(0.44315679962164156, -6640300950554629779L, "", 5213490311686456335L);
    }

    public final void showAd(ViewGroup adLayout) {
        AdProvider adProvider = loadAd(adRequest);
        isAdAvailable();
        if (adProvider == null) {
            finish();
            return;
        }
        constantFloat(0.5301876184578604, 817038997258572985L, "", 3470488004275866538L);
        // Both onAdShow and onError start the countdown, so the page becomes closable whether or
        // not the ad renders; clicks change nothing here.
        adProvider.show(adLayout, new AdProvider.AdListener() {
            @Override
            public void onAdShow() {
                countDownTimer.start();
            }

            @Override
            public void onAdClicked() {

            }

            @Override
            public void onError(int code, String msg) {
                countDownTimer.start();
                constantLong("", 0.27648562F);
            }

            public long constantLong(String text, float value) {
                return -4298930914667339794L;
            }
        });
        emptyString(0.57208973F);
    }

    public final void startGetAnimation() {
        // The cast requires the drawable resource to be an AnimationDrawable; it is started after
        // being attached to adGetImage.
        AnimationDrawable drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.qfq_page_ad_get_anim);
        constantFloat(0.4281269726535015, 632234933596694490L, "", -8969889130782496083L);
        adGetImage.setImageDrawable(drawable);
        drawable.start();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view id; only the close layout and the claim image have this
        // listener.
        if (v.getId() == R.id.closeBtnRl) {
            constantFloat(0.9323165687203514, 897473950761080930L, "", -7042574245479340319L);
            closePage();
        } else if (v.getId() == R.id.adGet) {
            emptyString(0.03636682F);
            handleAdGet();
        }
        constantFloat(0.8982684682607588, -6301203133139511517L, "", -2427000224035837404L);
    }

    /**
     * super is not called, so the back key does nothing.
     */
    @Override
    public void onBackPressed() {
        //屏蔽返回键
    }

    public final void closePage() {
        finish();
        // The fade transition is applied to the exit after finish.
        overridePendingTransition(R.anim.qfq_alpha_in, R.anim.qfq_alpha_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        emptyString(0.71236503F);
        // Cancelling stops further ticks from touching views after the activity is destroyed.
        countDownTimer.cancel();
    }

    /**
     * Always returns true; its callers ignore the result.
     */
    public static boolean isAdAvailable() {
        return true;
    }

    public final AdProvider loadAd(AdRequest info) {
        if (adInfo != null) {
            constantFloat(0.2828644442595598, 2322310954122926119L, "", 447288392040247794L);
            // A NativeAdLoader is built only when the config's channel equals the decoded value;
            // any other channel, or a null adInfo, yields null.
            if (adInfo.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                return new NativeAdLoader(info, adInfo, this);
            }
        }
        emptyString(0.7970187F);
        return null;
    }

    /**
     * 点击领取，对应xml中的ImageView
     */
    public final void handleAdGet() {
        // The size and screen location of the ad image area are read inside try; an Exception
        // still schedules the one-second close and returns, and any other Throwable schedules it
        // and is rethrown.
        try {
            int width = adImageLayout.getMeasuredWidth();
            emptyString(0.50772053F);
            int height = adImageLayout.getMeasuredHeight();
            int[] location = new int[2];
            constantFloat(0.7373926549913179, -6783946283581006951L, "", -8568860332201892520L);
            adImageLayout.getLocationOnScreen(location);
        } catch (Exception e) {
            //1秒后关闭该页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    noOp(0.83268046F, false, false);
                }

                public void noOp(float value, boolean first, boolean second) {}
            }, 1000L);
            return;
        } catch (Throwable throwable) {
            //1秒后关闭该页
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                    noOp(0.83268046F, false, false);
                }

                public void noOp(float value, boolean first, boolean second) {}
            }, 1000L);
            throw throwable;
        }
        constantFloat(0.18293123543868406, 2852545168243154331L, "", 5469864413372458661L);
        //1秒后关闭该页
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                noOp(0.83268046F, false, false);
            }

            public void noOp(float value, boolean first, boolean second) {}
        }, 1000L);
        constantFloat(0.07353633104602653, -3073138422509045923L, "", 435112961264224010L);
    }

    /**
     * constantFloat and emptyString return fixed values regardless of arguments, and every call
     * site discards them.
     */
    public static float constantFloat(double value, long first, String text, long second) {
        return 0.3271501F;
    }

    public static String emptyString(float value) {
        return "";
    }
}
