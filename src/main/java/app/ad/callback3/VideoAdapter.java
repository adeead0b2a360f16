/*
 * Adapts a VideoCallback to the main activity. Show, bar-click and skip events are dispatched
 * through VideoEvents with this adapter as the source. onResponse forwards both the success flag
 * and the result string to the owner's notifyAdClosedWithReason.
 */
package app.ad.callback3;

import ad.listener2.VideoCallback;
import ad.listener2.VideoEvents;

import app.shell.pub.ui.main.BaseMainActivity;

public final class VideoAdapter implements VideoCallback {

    public final BaseMainActivity owner;

    public VideoAdapter(BaseMainActivity owner) {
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
        owner.notifyAdClosedWithReason(success, result);
    }
}
