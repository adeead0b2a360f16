// Stand-in for the vivo ads SDK's splash ad (obfuscated name as the code uses it; ad SDK not
// rebuilt): d() loads a plain placeholder and hands its view over; it shows the app title and
// description the params carry. A click on it = click, "Skip" = skip, after 5 s = time over.
package b.q.e.n.h;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import standin.PlaceholderAd;

public class a_2 {

    public static final long SHOW_MS = 5000L;

    private final Activity activity;
    private final b_2 listener;
    private final b.q.e.n.c.a_2 params;
    private View view;
    private boolean over;
    private final Runnable timeOver = () -> end(false);

    public a_2(Activity activity, b_2 listener, b.q.e.n.c.a_2 params) {
        this.activity = activity;
        this.listener = listener;
        this.params = params;
    }

    /** Loads; on success the view goes to b(View), and the show follows once it is on screen. */
    public void d() {
        PlaceholderAd.post(() -> {
            if (params == null || TextUtils.isEmpty(params.posId)) {
                listener.a(b.q.e.n.c.b_2.noPosId());
                return;
            }
            String label = "Splash ad";
            if (!TextUtils.isEmpty(params.appTitle)) label += "\n" + params.appTitle;
            if (!TextUtils.isEmpty(params.appDesc)) label += " " + params.appDesc;
            view = PlaceholderAd.frame(activity, label, listener::onAdClick, "Skip", () -> end(true));
            listener.b(view);
            view.post(() -> {
                if (over) return;
                listener.onAdShow();
                PlaceholderAd.postDelayed(timeOver, SHOW_MS);
            });
        });
    }

    private void end(boolean skipped) {
        if (over) return;
        over = true;
        PlaceholderAd.cancel(timeOver);
        if (skipped) listener.onAdSkip();
        else listener.onAdTimeOver();
    }

    /** Price of the ad: the placeholder earns nothing. */
    public int c() {
        return 0;
    }

    /** Destroys: no callback follows. */
    public void b() {
        over = true;
        PlaceholderAd.cancel(timeOver);
    }
}
