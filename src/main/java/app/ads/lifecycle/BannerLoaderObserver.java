/*
 * On the owner's ON_DESTROY, the observer unregisters itself, destroys the banner loader and drops
 * it from the loaded-ads collection that AdHandlerImpl.getLoadedAds returns for loader.
 */
package app.ads.lifecycle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import net.braretro.client.data.AdHandlerImpl;

import ad.sdk.core.api.AdLoader;

public class BannerLoaderObserver implements LifecycleEventObserver {

    public AdLoader adView;
    public AdHandlerImpl loader;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            source.getLifecycle().removeObserver(this);
            if (adView != null) {
                adView.destroy();
            }
            // Removal runs whether or not adView was set.
            AdHandlerImpl.getLoadedAds(loader).remove(adView);
            String size = "bannerAdLoaderMap size:" + AdHandlerImpl.getLoadedAds(loader).size();
        }
    }
}
