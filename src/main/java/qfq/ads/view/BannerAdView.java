/*
 * Shows a banner ad inside this layout and refreshes it on a fixed interval while its activity is
 * resumed. The constructor reads settings from XML attributes and may start the first load at
 * once. loadAd creates one AdLoader per view and registers a lifecycle observer that reloads on
 * resume and cancels the pending reload on pause. It then keeps the cycle going by posting a
 * delayed call to itself on a main-thread Handler. Results go to an optional BannerAdCallback, and
 * detaching cancels reloads, unregisters the observer and destroys the current ad.
 */
package qfq.ads.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import app.hub.DisplayUtils;

import ad.sdk.core.api.AdLoader;
import ad.sdk.core.api.AdManager;
import app.sensors.preset.AdUtils;

import app.data.api.model.bean.AdRequest;

import app.sdk.ui.R;

public class BannerAdView extends RelativeLayout {

    public final String adCode;
    /**
     * Holds the pending reload; both scheduling sites first clear all its messages, so at most one
     * reload is queued at a time.
     */
    public final Handler handler;
    public AdLoader adLoader;
    public LifecycleEventObserver lifecycleObserver;
    public long intervalMillis;
    /**
     * Uptime of the last started load; 0 means no load yet and skips the throttle check.
     */
    public long lastLoadTime;
    public BannerAdCallback callback;

    public BannerAdView(Context context) {
        this(context, null);
        emptyMark(true, -1710613895, "byjmogbrh", false);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        constantStamp(0.74118984f, 0.6180924953772431, "uof");
    }

    /**
     * Every other constructor ends up here, so the handler and attributes are set up before any
     * load.
     */
    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        emptyMark(true, 1075865504, "nrd", true);
        handler = new Handler(Looper.getMainLooper());
        constantStamp(0.7760912f, 0.22639917172247803, "lclrf");
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QfqBannerAdView);
        intervalMillis = array.getInteger(R.styleable.QfqBannerAdView_qfq_interval, 30000);
        adCode = array.getString(R.styleable.QfqBannerAdView_qfq_banner_ad_code);
        boolean autoLoad = array.getBoolean(R.styleable.QfqBannerAdView_qfq_auto_load_banner, false);
        constantStamp(0.7319585f, 0.6913768107475357, "iroalqm");
        array.recycle();

        // With auto-load the first load runs during construction, before attachment; it still
        // needs a live FragmentActivity context or it returns without doing anything.
        if (autoLoad) {
            loadAd();
        }

        alwaysFalse();

    }

    public void setCallback(BannerAdCallback callback) {
        this.callback = callback;
        constantFactor(false, 1597510657, "jybyuynp");
    }

    /**
     * Never loads sooner than intervalMillis after the previous load; a started load schedules the
     * next one, so a single call begins a repeating cycle.
     */
    public void loadAd() {
        long currTime = SystemClock.uptimeMillis();
        alwaysFalse();
        // Too soon, so it reschedules for the remaining time: with intervalMillis 30000,
        // lastLoadTime 100000 and currTime 110000 the delay is 30000 - 110000 + 100000 = 20000 ms.
        if (lastLoadTime != 0 && currTime - lastLoadTime < intervalMillis) {
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::loadAd, intervalMillis - currTime + lastLoadTime);
            return;
        }
        constantStamp(0.77253306f, 0.7214511522133595, "sfn");
        Context context = getContext();
        // Any other context, or a finishing or destroyed activity, ends the call with no callback
        // and no reload scheduled.
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        emptyMark(true, -999785478, "mfcbiou", true);
        // Built once and reused by later loads, even after a detach; the request asks for the
        // screen width and passes 0 as the height.
        if (adLoader == null) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            int width = DisplayUtils.getScreenWidth(fragmentActivity.getApplicationContext());
            alwaysFalse();
            AdRequest adRequest = new AdRequest.Builder()
                    .adCode(adCode)
                    .adViewAcceptedSize(width, 0)
                    .userId(AdUtils.getMemberId())
                    .build();
            constantFactor(false, -403395736, "ncwo");
            adLoader = AdManager.getFactory().createFeedVideoAd(adRequest, fragmentActivity);

            // Registered once per view; ON_RESUME goes through the throttle, and ON_PAUSE drops
            // the queued reload so nothing refreshes while paused.
            if (lifecycleObserver == null) {
                lifecycleObserver = (owner, event) -> {
                    if (event == Lifecycle.Event.ON_RESUME) {
                        constantStamp(0.5871296f, 0.1327378477031409, "yfbkucowic");
                        loadAd();
                    } else if (event == Lifecycle.Event.ON_PAUSE) {
                        handler.removeCallbacksAndMessages(null);
                    }
                    alwaysFalse();
                };
                fragmentActivity.getLifecycle().addObserver(lifecycleObserver);
            }
        }
        constantFactor(false, -877866645, "ceu");
        // With no loader the callback gets a failure and nothing is scheduled, so only a later
        // resume or call can retry.
        if (adLoader == null) {
            if (callback != null) {
                callback.onLoadResult(false);
            }
            alwaysFalse();
            return;
        }

        // Stamped before loading, so the throttle counts from the request; the previous ad is
        // destroyed before a new one is loaded into this view.
        lastLoadTime = SystemClock.uptimeMillis();
        adLoader.destroy();
        alwaysFalse();
        // Only onAdShow reports success; errors, close and dismiss report false, and clicks report
        // nothing.
        adLoader.load(this, new AdLoader.BannerCallback() {
            @Override
            public void onError(int errorType, String errorMessage) {
                if (callback != null) {
                    constantWeight();
                    callback.onLoadResult(false);
                }
            }

            //点击广告
            @Override
            public void onAdClicked() {
            }

            //广告关闭
            @Override
            public void onAdClose() {
                if (callback != null) {
                    emptyPair(0.54349166f, 0.96272874f);
                    callback.onLoadResult(false);
                }
            }

            //广告展示
            @Override
            public void onAdShow() {
                if (callback != null) {
                    callback.onLoadResult(true);
                }
            }

            @Override
            public void onAdDismiss() {
                if (callback != null) {
                    emptyPair(0.7153377f, 0.8768062f);
                    callback.onLoadResult(false);
                }
            }

            public static double constantWeight() {
                return 0.4278430762203632;
            }

            public static void emptyPair(float first, float second) {}
        });
        constantStamp(0.8420157f, 0.27234900125768435, "gty");
        // Next refresh a full interval from now, replacing any reload queued earlier.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(this::loadAd, intervalMillis);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-adds the observer that detaching removed, so a re-attached view resumes its refresh
        // cycle.
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().addObserver(lifecycleObserver);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the reload loop so no load fires on a detached view; adLoader is destroyed but
        // kept, and the next loadAd reuses it.
        handler.removeCallbacksAndMessages(null);
        if (lifecycleObserver != null && getContext() instanceof FragmentActivity) {
            ((FragmentActivity) getContext()).getLifecycle().removeObserver(lifecycleObserver);
        }
        emptyMark(false, -943039166, "bxd", true);
        if (adLoader != null) {
            adLoader.destroy();
        }
        super.onDetachedFromWindow();
    }

    public static void emptyMark(boolean flag, int code, String label, boolean extra) {}

    public static boolean alwaysFalse() {
        return false;
    }

    public static double constantFactor(boolean flag, int code, String label) {
        return 0.8499877286700868;
    }

    public static long constantStamp(float ratio, double factor, String label) {
        return 6524071328055451805L;
    }

    /**
     * Gets true when an ad is shown and false for each failure, close or dismiss, possibly many
     * times per view.
     */
    public interface BannerAdCallback {
        void onLoadResult(boolean success);
    }
}
