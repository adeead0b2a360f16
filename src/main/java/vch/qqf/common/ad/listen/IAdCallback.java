package vch.qqf.common.ad.listen;

/**
 * Callbacks of the AdConfig-based requests of QfqAdLoader.
 */
public interface IAdCallback {

    interface IVideoCallback {

        /**
         * The end of a video request: whether it succeeded, and the code of the ad that was
         * really shown (null when none was).
         */
        void onResponse(boolean isSuccess, String realShowedAdCodeId);

        void onVideoShow(String realShowedAdCodeId);

        void onVideoSkip();

        void onAdVideoBarClick();
    }

    interface IInteractionAdCallback {

        void onResponse(boolean isSuccess);

        void onAdShow();
    }
}
