/*
 * Contract for a host-side ad object: state queries, showing an ad in a context for a placement
 * id, closing it, and reporting events.
 */
package app.ad.callback2;

import android.content.Context;

/**
 * 宿主广告接口
 */
public interface AdHost {
    /**
     * Callback that delivers a single integer status.
     */
    interface OnCodeListener {
        void onCode(int status);
    }

    //是否准备好播放广告
    boolean isReady();

    boolean isLoaded();

    //是否正在播放
    boolean isShowing();

    //检测开关
    boolean checkEnabled(boolean nodebug);

    //显示广告
    void showAd(Context ctx, String pid);

    //关闭
    void onClose();

    //事件
    void notifyEvent(boolean isVideo, String type, String name);
}
