/*
 * Mutable set of ad-request settings, filled through chained setters that each return this and
 * read back through getters. autoPlay, isVertical and allowSkip start true, muted starts false,
 * maxCount starts at zero, and the strings and container start null. The fields are public, so
 * they can also be written directly.
 */
package ad.callback;

import android.view.ViewGroup;

import app.data.api.model.bean.AdRequest;

public class AdLoadOptions {
    public String placementId;
    public String mediaId;
    public String extra;
    /**
     * muted has no chained setter and changes only by writing the field.
     */
    public boolean muted;
    public boolean autoPlay=true;
    public boolean isVertical=true;
    public boolean allowSkip=true;
    public int maxCount;
    public ViewGroup container;

    public String getPlacementId() {
        return placementId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public String getMediaId() {
        return mediaId;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Maps the boolean onto AdRequest's orientation constants, so the default isVertical=true
     * yields VIDEO_ORIENTATION_VERTICAL.
     */
    public int getOrientation() {
        return isVertical ? AdRequest.VIDEO_ORIENTATION_VERTICAL : AdRequest.VIDEO_ORIENTATION_HORIZONTAL;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isAllowSkip() {
        return allowSkip;
    }

    public boolean isMuted() {
        return muted;
    }

    public boolean isVertical() {
        return isVertical;
    }

    public AdLoadOptions setPlacementId(String placementId) {
        this.placementId = placementId;
        return this;
    }

    public AdLoadOptions setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public AdLoadOptions setAllowSkip(boolean allowSkip) {
        this.allowSkip = allowSkip;
        return this;
    }

    public AdLoadOptions setMediaId(String mediaId) {
        this.mediaId = mediaId;
        return this;
    }

    public AdLoadOptions setContainer(ViewGroup container) {
        this.container = container;
        return this;
    }

    public AdLoadOptions setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public AdLoadOptions setVertical(boolean vertical) {
        isVertical = vertical;
        return this;
    }

    /**
     * Takes a size flag rather than a count: setMaxCount(true) stores 5 and setMaxCount(false)
     * stores 4. Without a call, getMaxCount returns 0.
     */
    public AdLoadOptions setMaxCount(boolean large) {
        maxCount = large ? 5 : 4;
        return this;
    }
}
