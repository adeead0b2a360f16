/*
 * Load callback for SplashAdapter. On success it hands the adapter's mSplashAd to showSplashAd. A
 * load error is posted to the main thread as a LoadFailRunnable, and a timeout reports failure
 * directly on the calling thread.
 */
package ads.splash;

import androidx.annotation.NonNull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import ads.selection.ThreadUtils;
import app.StringDecoder;
import ad.sdk.core.api.AdCallbacks;

public class SplashLoadCallback implements GMSplashAdLoadCallback {

    public final SplashAdapter adapter;
    public final AdCallbacks.AdCallback callback;

    public SplashLoadCallback(SplashAdapter adapter, AdCallbacks.AdCallback callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void onSplashAdLoadSuccess() {
        adapter.showSplashAd(adapter.mSplashAd, callback);
    }

    @Override
    public void onSplashAdLoadFail(@NonNull AdError adError) {
        // The runnable reaches the adapter and caller callback through this object, so both fields
        // must stay set.
        ThreadUtils.runOnMainThread(new LoadFailRunnable(this, adError));
    }

    @Override
    public void onAdLoadTimeout() {
        adapter.reportLoadFailure(11100, StringDecoder.decode(new byte[]{}, new byte[]{}), callback);
    }
}
