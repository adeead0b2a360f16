/*
 * Handles the click and render callbacks of one loaded template ad. A click is reported and passed
 * on to the caller's AdListener. A render failure is reported and ends in onError with code 2000.
 * A render success shows the view at once, or hands it to DelayedShowTask when the container group
 * carries a DelayConfig tag. Both show paths clear the group, add the view, report, call onAdShow
 * and make the status-0 call for the source's channel.
 */
package ads.splash;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import app.StringDecoder;
import app.ad.config.DelayConfig;

public class ExpressInteractionListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    public final ExpressLoadListener loadListener;

    public ExpressInteractionListener(ExpressLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}), "");
        renderRatio(0.046514315321626865, "", "");
        loadListener.listener.onAdClicked();
    }

    @Override
    public void onAdShow(View view, int type) {

    }

    @Override
    public void onRenderFail(View view, String msg, int code) {
        loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{},
                new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadListener.listener.onError(2000,
                StringDecoder.decode(new byte[]{},
                new byte[]{}));
        renderRatio(0.6302784503871617, "", "");
    }

    @Override
    public void onRenderSuccess(View view, float width, float height) {
        // The caller sets this tag; null means no delay, and a tag of any other type throws
        // ClassCastException at this cast.
        DelayConfig config = (DelayConfig) loadListener.group.getTag();
        renderRatio(0.4145414999494965, "", "");
        // config.delay is in seconds, so a delay of 3 posts the task 3000 ms later; a delay of 0
        // still goes through the runner and the UI-thread step.
        if (config != null) {
            // 延迟显示
            loadListener.loader.handler2.postDelayedRunnable(new DelayedShowTask(this, view), config.delay * 1000L);
        } else {
            renderRatio(0.7036685694707575, "", "");
            // Clearing first leaves exactly one ad view in the group and replaces whatever it held
            // before.
            loadListener.group.removeAllViews();
            loadListener.group.addView(view);
            loadListener.loader.reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            showCode(0.884109F, 61826396912511239L, 0.8251572408208476);
            loadListener.listener.onAdShow();
            // This status-0 call follows every successful show, on the immediate path and the
            // delayed path alike.
            loadListener.loader.reportError(loadListener.loader.getSource().getChannel(), 0);
        }
    }

    // 无实际作用的辅助方法
    public static double renderRatio(double ratio, String first, String second) {
        return 0.005034554912040745;
    }

    public static int showCode(float weight, long stamp, double ratio) {
        return -1686986937;
    }
}
