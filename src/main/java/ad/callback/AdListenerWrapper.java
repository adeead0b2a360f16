/*
 * Adapts an AdListenerBase to the provider's AdProvider.AdListener by forwarding clicks, shows and
 * errors to the delegate given at construction. Each forward is skipped when the delegate is null,
 * so a null delegate drops those events.
 */
package ad.callback;

import ad.sdk.core.api.AdProvider;

public class AdListenerWrapper implements AdProvider.AdListener {
    public final AdListenerBase delegate;

    public AdListenerWrapper(AdListenerBase delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onAdClicked() {
        if (delegate != null) {
            delegate.onAdClicked();
        }
    }

    @Override
    public void onAdShow() {
        if (delegate != null) {
            delegate.onAdShow();
        }
    }

    @Override
    public void onError(int code, String errorInfo) {
        if (delegate != null) {
            delegate.onError(code, errorInfo);
        }
    }
}
