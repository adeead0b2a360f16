// Stand-in for the vivo ads SDK's reward video ad (obfuscated name as the code uses it; ad SDK not
// rebuilt): b() loads a plain placeholder, c(Activity) opens it full screen: show, then reward
// verify; a click on it = click, "Close" = close.
package b.q.e.n.g;

import android.app.Activity;
import android.text.TextUtils;

import standin.PlaceholderAd;

public class a_2 {

    private final b.q.e.n.c.a_2 params;
    private final b_2 listener;
    private boolean ready;

    public a_2(Activity activity, b.q.e.n.c.a_2 params, b_2 listener) {
        this.params = params;
        this.listener = listener;
    }

    /** Loads. */
    public void b() {
        PlaceholderAd.post(() -> {
            if (params == null || TextUtils.isEmpty(params.posId)) {
                listener.a(b.q.e.n.c.b_2.noPosId());
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    /** Shows the loaded ad once. */
    public void c(Activity activity) {
        if (!ready) {
            return;
        }
        ready = false;
        PlaceholderAd.screen(activity, "Reward video ad", listener::onAdClick, listener::onAdClose);
        listener.onAdShow();
        PlaceholderAd.post(listener::onRewardVerify);
    }

    /** Price of the ad: the placeholder earns nothing. */
    public int a() {
        return 0;
    }
}
