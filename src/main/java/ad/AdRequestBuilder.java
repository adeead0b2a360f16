/*
 * Holds the settings for one ad request that is tied to an Activity: slot id, ad code, title and
 * description, and flags for auto-show, skipping, caching and retry count. Setters return the same
 * instance so calls can be chained. The constructor sets loaded to true, and
 * setTitleAndDescription sets it back to false. isActivityGone lets a caller check whether the
 * stored Activity can still be used before it shows anything.
 */
package ad;

import android.app.Activity;

@SuppressWarnings("all")
public class AdRequestBuilder {
    public String slotId;
    public String adCode;
    public String title;
    public String description;
    public Activity activity;
    public boolean loaded;
    /**
     * Defaults to true, so an ad is shown on load unless setAutoShow(false) is called.
     */
    public boolean autoShow = true;

    public boolean skipAllowed;
    public boolean cacheable = true;
    /**
     * Starts at 2; no setter here changes it.
     */
    public int retryCount = 2;

    public AdRequestBuilder(Activity activity) {
        // The builder starts out as loaded. Only setTitleAndDescription clears the flag, and no
        // method here sets it back.
        loaded = true;
        this.activity = activity;
    }

    public String getSlotId() {
        return slotId;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getDescription() {
        return description;
    }

    public String getTitle() {
        return title;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public Activity getActivity() {
        return activity;
    }

    public boolean isAutoShow() {
        return autoShow;
    }

    public boolean isActivityGone() {
        // The null test comes first, so isDestroyed and isFinishing are never called on a null
        // activity.
        return activity == null || activity.isDestroyed() || activity.isFinishing();
    }

    public boolean isSkipAllowed() {
        return skipAllowed;
    }

    public boolean isCacheable() {
        return cacheable;
    }


    public AdRequestBuilder setSlotId(String id) {
        this.slotId = id;
        return this;
    }

    public AdRequestBuilder setAutoShow(boolean autoShow) {
        this.autoShow = autoShow;
        return this;
    }


    public AdRequestBuilder setTitleAndDescription(String title, String description) {
        // Passing text content marks the request as not loaded, unlike setting ids, which leaves
        // the flag as it is.
        this.loaded = false;
        this.title = title;
        this.description = description;
        return this;
    }


    public AdRequestBuilder setSlotIdAndAdCode(String slotId, String adCode) {
        this.slotId = slotId;
        this.adCode = adCode;
        return this;
    }
}
