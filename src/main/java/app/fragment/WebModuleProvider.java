/*
 * Builds a web ad fragment from the module config after running the configured URL through the
 * platform service's getString.
 */
package app.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import app.module.tab.WebFragmentModule;
import app.service2.ServiceManager;
import app.webad.WebAdFragment;

public class WebModuleProvider extends WebFragmentModule {

    @Override
    public Fragment createFragment() {
        // An empty URL produces no fragment (null).
        if (TextUtils.isEmpty(this.config.getUrl())) {
            cleanup();
            return null;
        } else {
            // The resolved URL overwrites the config, so any later call resolves the
            // already-resolved value.
            this.config.setUrl(ServiceManager.getPlatformService().getString(this.config
                    .getUrl()));
            String str = "createFragment: " + this.config.getUrl();
            cleanup();
            return WebAdFragment.newInstance(this.config);
        }
    }

    public static void cleanup() {
    }
}
