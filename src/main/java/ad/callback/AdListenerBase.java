/*
 * Default ad listener callbacks for subclasses to override: the click and error handlers call
 * static helpers and drop their fixed return values, and show does nothing.
 */
package ad.callback;

import ad.sdk.core.api.AdProvider;

public abstract class AdListenerBase implements AdProvider.AdListener {
    private static final String TAG = "QfqAdListener";

    @Override
    public void onAdClicked() {
        constantString(0.03779828336206015);
    }

    @Override
    public void onError(int code, String message) {
        constantFloat(8559267952025360386L);
    }

    /**
     * Returns the same literal whatever the argument.
     */
    public static String constantString(double d) {
        return "hxya";
    }

    public static float constantFloat(long l) {
        return 0.3147384F;
    }

    @Override
    public void onAdShow() {
    }
}
