/*
 * Adapts an AdCallback to the main activity. Show, click and error events go to the matching
 * AdEvents helper with this adapter as the source, while onResponse passes its success flag to the
 * owner's notifyAdClosed.
 */
package app.ad.callback3;

import ad.listener2.AdCallback;
import ad.listener2.AdEvents;

import app.shell.pub.ui.main.BaseMainActivity;

public final class RewardAdAdapter implements AdCallback {

    public final BaseMainActivity owner;

    public RewardAdAdapter(BaseMainActivity owner) {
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
        owner.notifyAdClosed(success);
    }
}
