/*
 * Runnable that turns an SDK load error into a message built from its code and text, then reports
 * it through the callback's adapter as load failure 11100.
 */
package ads.splash;

import com.bytedance.msdk.api.AdError;

import app.StringDecoder;

public class LoadFailRunnable implements Runnable {

    public final SplashLoadCallback outer;
    public final AdError error;

    public LoadFailRunnable(SplashLoadCallback outer, AdError adError) {
        this.outer = outer;
        this.error = adError;
    }

    @Override
    public void run() {
        String errorMsg = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), error.code, error.message);
        outer.adapter.reportLoadFailure(11100, errorMsg, outer.callback);
    }

}
