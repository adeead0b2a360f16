/*
 * Declares the callbacks an ad view uses to close, retry, show messages, report results and
 * errors, dismiss, and reach its activity.
 */
package app.ad.callback;

import android.app.Activity;

public interface AdViewCallback {
    void onClose();
    
    void onRetry();
    
    void showMessage(String msg);

    Activity getActivity4();
    
    void onResult(int what, String msg);
    
    void dismiss();
    
    void reportError(String page, String errMsg);
}
