/*
 * Bridges update callbacks into the main activity. onMessage hands the message to UpdateCallbacks
 * with this adapter as the source. onFlag reports to the owner, pairing the enabled value fixed at
 * construction with the flag it receives.
 */
package app.ad.callback3;

import app.update.model.UpdateCallback;
import app.update.model.UpdateCallbacks;

import app.shell.pub.ui.main.BaseMainActivity;

public final class ConsentAdapter implements UpdateCallback {

    public final BaseMainActivity owner;
    public final boolean enabled;

    public ConsentAdapter(BaseMainActivity owner, boolean enabled) {
        this.owner = owner;
        this.enabled = enabled;
    }

    @Override
    public void onMessage(String s) {
        UpdateCallbacks.notifyCallback(this, s);
    }

    @Override
    public final void onFlag(boolean b) {
        owner.notifyMainReady(enabled, b);
    }
}
