/*
 * Adapts a VideoCallback to a ResultListener. Show, bar-click and skip events are dispatched
 * through VideoEvents with this adapter as the source. Only onResponse reaches the listener,
 * passing success and result unchanged to onResult.
 */
package app.ad.callback3;

import ad.listener2.VideoCallback;
import ad.listener2.VideoEvents;

import app.shell.pub.ui.main.BaseMainActivity.ResultListener;

public final class VideoBarAdapter implements VideoCallback {

    public final ResultListener owner;

    public VideoBarAdapter(ResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoShow(String s) {
        VideoEvents.dispatchVideoShow(this, s);
    }

    @Override
    public void onAdVideoBarClick() {
        VideoEvents.dispatchVideoBarClick(this);
    }

    @Override
    public void onVideoSkip() {
        VideoEvents.dispatchVideoSkip(this);
    }

    @Override
    public final void onResponse(boolean success, String result) {
        owner.onResult(success, result);
    }
}
