/*
 * Base feed ad callback whose error and show handlers call static helpers that return fixed
 * constants and ignore the results, while clearing does nothing.
 */
package ad.callback;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 信息流广告回调
 */
public abstract class FeedAdCallback implements QfqAdLoader.QfqFeedCallback {

    @Override
    public void onAdError(int code, String message) {
        constantLong(0.06356788F, "ewynxqec");
    }

    @Override
    public void onAdShow() {
        constantDouble();
    }

    public static double constantDouble() {
        return 0.7102819632278533;
    }

    /**
     * Both arguments are ignored, so the result is always the same.
     */
    public static long constantLong(float f, String s) {
        return -2302891984397645625L;
    }

    public void onCleared() {
    }
}
