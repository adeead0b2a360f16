/*
 * Adapts an AdCallback to a ResultListener. Show, click and error events go to the matching
 * AdEvents helper with this adapter as the source. Only onResponse reaches the listener, as
 * onClosed with the same success flag.
 */
package app.ad.callback3;

import ad.listener2.AdCallback;
import ad.listener2.AdEvents;

import app.shell.pub.ui.main.BaseMainActivity.ResultListener;

public final class InterstitialAdapter implements AdCallback {

    public final ResultListener owner;

    public InterstitialAdapter(ResultListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShow() {
        AdEvents.notifyShow(this);
    }

    @Override
    public void onAdClicked() {
        AdEvents.notifyClicked(this);
    }

    @Override
    public void onError(int code, String message) {
        AdEvents.notifyError(this, code, message);
    }

    @Override
    public final void onResponse(boolean success) {
        owner.onClosed(success);
    }
}
