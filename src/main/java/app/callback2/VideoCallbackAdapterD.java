/*
 * Adapts a QfqVideoCallback to BaseAdListener: each response goes with the wrapped callback to
 * AdLoaderImpl.handleVideoResponseD, and a video skip passes this listener to
 * AdListenerHelper.attach.
 */
package app.callback2;

import ad.callback.AdListenerHelper;
import ad.callback.BaseAdListener;

import app.ad.loader.impl.AdLoaderImpl;

import vch.qqf.common.loader.QfqAdLoader;

/**
 * 视频回调适配器
 */
public final class VideoCallbackAdapterD implements BaseAdListener {
    /**
     * Set once in the constructor and never replaced.
     */
    public final QfqAdLoader.QfqVideoCallback callback;

    public VideoCallbackAdapterD(QfqAdLoader.QfqVideoCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResponse(boolean onViewClick, String message) {
        // 调用最终回调
        AdLoaderImpl.handleVideoResponseD(callback, onViewClick, message);
    }

    @Override
    public void onVideoSkip() {
        AdListenerHelper.attach(this);
    }
}
