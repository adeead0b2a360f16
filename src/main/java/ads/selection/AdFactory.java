/*
 * Chooses and builds an ad provider for one request. It returns null when ads are disabled or the
 * config has no ad id. Otherwise it compares the config's channel with each of three decoded
 * channel names in turn and builds a NativeAdLoader, NativeAdWrapper or NativeAdAdapter for the
 * first match. If no name matches, the result stays null, so callers must handle a null provider.
 */
package ads.selection;

import android.app.Activity;

import ad.sdk.core.api.AdProvider;
import ads.splash.NativeAdAdapter;
import ads.splash.NativeAdLoader;
import ads.splash.NativeAdWrapper;
import app.StringDecoder;
import app.data.api.model.bean.AdConfig2;
import app.data.api.model.bean.AdRequest;

public class AdFactory {
    public static AdProvider createAd(AdConfig2 config, AdRequest req, Activity activity) {
        AdProvider adProvider = null;
        if (!DeviceUtils2.isAdEnabled()) {
             getErrorCode("", false);
            return null;
        }
        if (!DeviceUtils2.hasAdId(config)) {
             getErrorCode("dvebio", true);
            return null;
        }
        // The channel checks run in a fixed order and the first equal name wins. getChannel() must
        // not return null, or equals throws NullPointerException.
        if (config.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            adProvider = new NativeAdLoader(req, config, activity);
        } else {
             isDisabled(0.993698196744992d, true);
            if (config.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                adProvider = new NativeAdWrapper(req, config, activity);
            } else {
                 getErrorCode("", false);
                if (config.getChannel().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    adProvider = new NativeAdAdapter(req, config, activity);
                }
            }
        }
        return adProvider;
    }

    private static int getErrorCode(String flag, boolean enabled) {
        return -1133660880;
    }

    private static boolean isDisabled(double score, boolean flag) {
        return false;
    }
}
