package app.sdk.core.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.StringDecoder;
import ad.sdk.core.api.AdProvider;
import ads.selection.AdFactory;
import ads.selection.AdSelector;
import ads.selection.DeviceUtils2;
import app.hub.DisplayUtils;

import com.adsdk.app.R;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;

public class PopAdView extends FrameLayout {

    public Context context;

    public CountDownTimer countDownTimer;
    public boolean closed;
    public boolean adLoaded = false;
    public boolean closeOnFinish = false;

    public RelativeLayout rootLayout;
    public RelativeLayout adContainer;
    public RelativeLayout closeLayout;
    public ImageView closeIcon;
    public TextView countText;

    public int adWidth;

    public int orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL; //竖屏
    public int adIndex;
    public boolean showClose;
    public AdConfig2 adData;
    public AdRequest adSlot;
    public AdProvider adInstance;

    public PopAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopAdView(Context context, AttributeSet attrs, String slotId, boolean showClose) {
        super(context, attrs);
        this.context = context;

        isPortrait();
        loadAd(slotId, showClose);
        inflateLayout();
        initAdView();

    }

    public final void inflateLayout() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.qfq_activity_pop_ad, this);

        rootLayout = rootView.findViewById(R.id.qfq_pop_ad_root_rl);
        adContainer = rootView.findViewById(R.id.qfq_pop_ad_container);
        closeLayout = rootView.findViewById(R.id.qfq_pop_ad_close_rl);
        closeLayout.setEnabled(false);
        closeIcon = rootView.findViewById(R.id.qfq_pop_ad_close_iv);
        countText = rootView.findViewById(R.id.qfq_pop_ad_count_tv);
        closeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adIndex == 0) {
                    ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                } else {
                    if (closeOnFinish) {
                        ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                    } else {
                        if (!closed) {
                            closed = true;
                            dismiss();
                        } else {
                            ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
                        }
                    }
                }
            }
        });

        applyCloseStyle(showClose);
    }

    /**
     * 加载广告
     *
     * @param slotId 广告位id
     */
    public final void loadAd(String slotId, boolean showClose) {

        this.showClose = showClose;
        if (DeviceUtils2.isNullOrEmpty(slotId)) {
            ((ViewGroup)PopAdView.this.getParent()).removeView(PopAdView.this);
            return;
        }
        computeSize();
        adSlot = new AdRequest.Builder().adCode(slotId)
                .adViewAcceptedSize(adWidth, 0)
                .orientation(orientation)
                .build();

        adData = AdSelector.loadAd(adSlot.getAdCode(), 0);
        if (adData == null || DeviceUtils2.isNullOrEmpty(adData.getAdId())) {
            ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
            return;
        }

        if (!DeviceUtils2.isNullOrEmpty(adData.getChannel())) {
            adIndex = AdSelector.getOriginalityStyle(slotId, adData.getChannel());
        }
    }

    public final void applyCloseStyle(boolean showClose) {
        if (showClose) {
            rootLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            context.setTheme(R.style.QFQFullTranslucentTheme);
            closeLayout.setBackground(context.getDrawable(R.mipmap.qfq_reward_countdown_black_close));
        }
    }

    public final void computeSize() {
        if (isPortrait()) {
            adWidth = DisplayUtils.getScreenWidth(context) - DisplayUtils.dpToPx(context, 76.0F);
            orientation = AdRequest.VIDEO_ORIENTATION_VERTICAL;
        } else {
            adWidth = DisplayUtils.getScreenWidth(context) / 2 - DisplayUtils.dpToPx(context, 47.0F);
            orientation = AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
        }
    }

    public final boolean isPortrait() {
        Configuration mConfiguration = getResources().getConfiguration();
        int ori = mConfiguration.orientation;
        return ori == Configuration.ORIENTATION_PORTRAIT;
    }

    public final void initAdView() {
        showAd(adContainer);
        applyWidth();
    }

    public final void applyWidth() {
        ViewGroup.LayoutParams params = adContainer.getLayoutParams();
        params.width = adWidth;
        adContainer.setLayoutParams(params);
    }

    public void showAd(RelativeLayout adContainer) {
        adInstance = AdFactory.createAd(adData, adSlot, (Activity) context);
        if (adInstance == null) {
            ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
            return;
        }

        adInstance.show(adContainer, new AdProvider.AdListener() {
            @Override
            public void onAdShow() {
                adLoaded = true;
                restartCountdown();
            }

            @Override
            public void onError(int code, String msg) {
                closeLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked() {
                closeOnFinish = true;
            }
        });

        //统一隐藏关闭按钮和倒计时
        hideCloseAndCount();
    }

    public final void hideCloseAndCount() {
        closeLayout.setVisibility(View.INVISIBLE);
        startCountdown(3).start();
    }

    public void restartCountdown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (closeLayout != null) {
            closeLayout.setVisibility(VISIBLE);
            startCountdown(3).start();
        }
    }

    public final CountDownTimer startCountdown(int delayCloseSeconds) {
        closeLayout.setEnabled(false);
        long num = delayCloseSeconds > 0 ? (delayCloseSeconds + 1) * 1000 : 4000L;
        countDownTimer = new CountDownTimer(num, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int seconds = (int) millisUntilFinished / 1000;
                if (seconds > 0) {
                    countText.setText("" + seconds);
                    closeIcon.setVisibility(GONE);
                } else {
                    countText.setText("");
                    closeIcon.setVisibility(VISIBLE);
                    closeLayout.setEnabled(true);
                }
            }

            @Override
            public void onFinish() {
                countText.setText("");
                closeIcon.setVisibility(VISIBLE);
                closeLayout.setEnabled(true);
                closeLayout.setVisibility(VISIBLE);
            }
        };
        return countDownTimer;
    }

    public final void dismiss() {
        if (!adLoaded) {
            ((ViewGroup) PopAdView.this.getParent()).removeView(PopAdView.this);
            return;
        }
        try {
            float scaleY = 1.0f + (float) Math.random() / 5.0f;
            float scaleX = 1.0f + (float) Math.random() / 5.0f;
            final int[] aXY = new int[2];
            adContainer.getLocationOnScreen(aXY);
        } catch (Exception ignored) {
        }
    }
}
