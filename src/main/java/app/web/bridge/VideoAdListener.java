/*
 * Relays a video ad's final result to the owning bridge, which reports it to the page. Bar-click,
 * skip and show events go to VideoEvents with this listener as the source.
 */
package app.web.bridge;

import ad.listener2.VideoCallback;
import ad.listener2.VideoEvents;

public final class VideoAdListener implements VideoCallback
{
    public final AbstractWebBridge owner;

    public VideoAdListener(AbstractWebBridge owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResponse(final boolean b, final String errorMsg)
    {
        owner.onVideoResult(b, errorMsg);
    }

    @Override
    public void onAdVideoBarClick()
    {
        VideoEvents.dispatchVideoBarClick(this);
    }

    @Override
    public void onVideoSkip()
    {
        VideoEvents.dispatchVideoSkip(this);
    }

    @Override
    public void onVideoShow(final String extra)
    {
        VideoEvents.dispatchVideoShow(this, extra);
    }
}
