/*
 * BaseAdListener that also gets a notice with no arguments when the video is shown.
 */
package ad.callback;

public interface VideoStartListener extends BaseAdListener {
    void onVideoShow();
}
