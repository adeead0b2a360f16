/*
 * BaseAdListener that also receives an ad-info string when the video is shown.
 */
package ad.callback;

public interface VideoShowListener extends BaseAdListener {
    void onVideoShow(String adInfo);
}
