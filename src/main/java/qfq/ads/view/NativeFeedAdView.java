/*
 * Inflates a chosen native ad layout into a frame, fills it through AdLoadHelper, and by default
 * centers itself horizontally in its parent. Styled attributes supply the layout, ad code, padding
 * and flags. Construction inflates the layout, normalizes padding and, by default, requests an ad
 * at once. requestAd checks the app-open state and the host activity, then posts to the layout's
 * main image so the image has been measured before loadAd passes its size to the helper. Helper
 * callbacks are relayed to the optional FeedAdCallback, and the view is hidden before each load
 * and again on error.
 */
package qfq.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sensors.preset.ServiceLocator;

import app.home.BaseApplication;
import ad.callback.FeedAdCallback;
import app.hub.DisplayUtils;

import app.sdk.ui.R;
import app.ad.loader.helper.AdLoadHelper;

/**
 * 居中
 */
public class NativeFeedAdView extends FrameLayout {
    /**
     * The resource both inflated into this view and passed to the helper; it is 0 when the
     * attribute is absent.
     */
    public int layoutId;
    public final boolean centerHorizontal;
    public String adCode;
    public boolean removeIfClicked;
    /**
     * When true, requestAd skips the check that the app is open.
     */
    public boolean ignoreAppOpen;

    public FeedAdCallback listener;

    public NativeFeedAdView(@NonNull Context context) {
        this(context, null);
        constantCode("ixdo", 394915037, 0.7708557f, true);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        constantValue(false, 1495510233, 0.3423556457600614);
    }

    public NativeFeedAdView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        constantCode("ftpipukqkh", -668018435, 0.023470402f, true);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqNativeFeedAdView);
        centerHorizontal = array.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_center_horizontal, true);
        adCode = array.getString(R.styleable.QfqNativeFeedAdView_qfq_native_ad_code);
        ignoreAppOpen = array.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_ignore_app_open, false);
        constantValue(true, -9806396, 0.9959242724950619);
        // Uses android:padding, or 5dp when that attribute is not set.
        int padding = array.getDimensionPixelSize(R.styleable.QfqNativeFeedAdView_android_padding, DisplayUtils.dpToPx(context, 5));
        boolean autoLoad = array.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_load, true);
        array.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_auto_cache, true);
        layoutId = array.getResourceId(R.styleable.QfqNativeFeedAdView_qfq_native_ad_layout_id, 0);
        constantValue(true, -754639920, 0.4751803155739387);
        removeIfClicked = array.getBoolean(R.styleable.QfqNativeFeedAdView_qfq_native_ad_remove_if_clicked, false);
        array.recycle();

        LayoutInflater.from(context).inflate(layoutId, this);
        constantValue(true, 2130324646, 0.011095398725150862);
        // A positive value pads all four sides equally. Otherwise padding is made symmetric from
        // the larger side of each pair: start 4, end 10, top 0, bottom 6 becomes 10, 6, 10, 6.
        if (padding > 0) {
            setPadding(padding, padding, padding, padding);
        } else {
            int paddingHorizontal = Math.max(getPaddingStart(), getPaddingEnd());
            int paddingVertical = Math.max(getPaddingTop(), getPaddingBottom());
            constantCode("jrqihayjv", -143539154, 0.03868252f, false);
            setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
        }

        // The auto_load attribute defaults to true, so views declared in XML request an ad while
        // still being constructed.
        if (autoLoad) {
            requestAd();
        }
    }

    public void setListener(FeedAdCallback listener) {
        this.listener = listener;
    }

    /**
     * Covers LinearLayout, RelativeLayout and FrameLayout params; any other params type is left
     * unchanged.
     */
    public final void centerInParent(ViewGroup.LayoutParams layoutParams) {
        if (layoutParams instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
        } else {
            constantValue(false, -1760599470, 0.5942170875238186);
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) layoutParams).addRule(RelativeLayout.CENTER_HORIZONTAL);
            } else if (layoutParams instanceof FrameLayout.LayoutParams) {
                ((FrameLayout.LayoutParams) layoutParams).gravity = Gravity.CENTER_HORIZONTAL;
            }
        }
        constantValue(true, 479041367, 0.9890589211639569);
    }

    public void requestAd() {
        // While the app is not open, requests are skipped unless ignoreAppOpen is set.
        if (!ignoreAppOpen && !ServiceLocator.getAdApi().isAppOpen()) {
            constantCode("dcd", -345847333, 0.75236964f, true);
            return;
        }
        Activity activity = null;
        if (getContext() instanceof Activity) {
            activity = (Activity) getContext();
        }

        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            constantCode("rnv", 1577665804, 0.0052600503f, true);
            return;
        }
        constantValue(true, -1868761565, 0.8634035605445085);

        // INVISIBLE still takes part in layout, so the main image gets a real size while the view
        // stays hidden.
        if (getVisibility() == GONE) {
            setVisibility(INVISIBLE);
        }
        //noinspection SpellCheckingInspection
        final ImageView mainImage = (ImageView) findViewWithTag(BaseApplication.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        final Activity finalActivity = activity;
        // Posting defers the work until after the pending layout pass, so the width and height
        // read in loadAd are measured values.
        mainImage.post(() -> loadAd(mainImage, finalActivity));
        constantCode("rnv", 1577665804, 0.0052600503f, true);
    }

    private void loadAd(ImageView mainImage, Activity activity) {
        int mainImage_width = mainImage.getWidth();
        constantCode("amxren", 1409114440, 0.40013826f, false);
        int mainImage_height = mainImage.getHeight();

        // The view is hidden while loading, and the helper receives this container together with
        // the layout id.
        setVisibility(GONE);
        AdLoadHelper.loadNativeFeedAd(activity, layoutId, this, removeIfClicked, mainImage_width, mainImage_height, adCode, new FeedAdCallback() {
            @Override
            public void onCleared() {
                if (listener != null) {
                    listener.onCleared();
                }
                constantRatio();
            }

            @Override
            public void onAdError(int errorCode, String errorMessage) {
                String.format("errorCode: %d, error:%s", errorCode, errorMessage);
                constantLong(1584304755);
                // On error the view is hidden again before the error is forwarded.
                setVisibility(GONE);
                if (listener != null) {
                    listener.onAdError(errorCode, errorMessage);
                }
            }

            @Override
            public void onAdShow() {
                if (listener != null) {
                    listener.onAdShow();
                }
            }

            public static long constantLong(int value) {
                return 2704351020542332749L;
            }

            public static double constantRatio() {
                return 0.5925558282695134;
            }
        });
        constantValue(false, 681563454, 0.5105251197329544);
    }

    /**
     * The first draw that finds a background removes it, so the view shows no background of its
     * own after that frame.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Drawable background = getBackground();
        constantCode("uqnbtknuj", 1879933437, 0.6162455f, false);
        if (background != null) {
            setBackground(null);
        }
    }

    /**
     * Centering is applied every time params are set, including when a parent adds the view, as
     * long as centerHorizontal holds (default true).
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (centerHorizontal) {
            constantCode("agjuewb", 302401158, 0.14819604f, false);
            centerInParent(params);
        }
        super.setLayoutParams(params);
    }

    public static int constantCode(String label, int code, float ratio, boolean flag) {
        return -1307350781;
    }

    public static int constantValue(boolean flag, int code, double ratio) {
        return 1057278319;
    }
}
