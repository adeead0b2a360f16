/*
 * Destroys an ad when its lifecycle owner is destroyed, unregistering itself first so it gets no
 * further events.
 */
package app.ads.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import ad.sdk.core.api.AdProvider;

public class AdLifecycleObserver implements LifecycleEventObserver {
    public AdProvider adView;
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if(event== Lifecycle.Event.ON_DESTROY){
            source.getLifecycle().removeObserver(this);
            // adView must be assigned before ON_DESTROY because it is used here without a null
            // check.
            adView.destroy();
        }
    }
}
