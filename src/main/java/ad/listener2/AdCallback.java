/*
 * Callback for one ad: a success flag once the request answers, then show, click or error events,
 * the last three marked for the main thread.
 */
package ad.listener2;

import androidx.annotation.MainThread;

public interface AdCallback {

    /**
     * @param success 是否请求成功
     */
    void onResponse(boolean success);

    /**
     * 广告的去向
     */
    @MainThread
    void onAdClicked();


    /**
     * 广告开始展示的回调
     */
    @MainThread
    void onAdShow();


    /**
     * 广告出错时的回调
     */
    @MainThread
    void onError(int code, String message);

}
