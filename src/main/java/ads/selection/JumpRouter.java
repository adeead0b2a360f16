package ads.selection;

import app.ads.sdk.AdSdkManager;
import app.data.api.model.bean.AdConfig3;

/**
 * Session values the web pages ask the ad SDK for.
 */
public class JumpRouter {

    /**
     * Whether the remote config asks for a confirmation before an ad's download starts.
     */
    public static boolean isAdPopConfirmed() {
        AdConfig3.AdConfigModel config = AdSdkManager.getInstance().getAdConfig();
        return config != null && config.getAdPopConfirm() != 0;
    }

    /** The login token. */
    public static String getUserKey() {
        return AdSdkManager.getInstance().getToken();
    }

    /** Signature of a page's string: its hex MD5. */
    public static String formatKey(String text) {
        return RequestUtils.toHexDigest(text);
    }

    /** The logged-in member id. */
    public static String getCurrentModelId() {
        return AdSdkManager.getInstance().getLoginId();
    }
}
