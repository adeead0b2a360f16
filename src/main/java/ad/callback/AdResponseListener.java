/*
 * Callback pair reporting whether an ad response succeeded, and when the ad is shown.
 */
package ad.callback;

public interface AdResponseListener {
    void onResponse(boolean success);

    void onAdShow();
}
