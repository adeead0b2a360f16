package vch.qqf.common.utils;

import android.widget.ImageView;

import vch.qqf.common.loader.QfqImageLoader;

/**
 * Holds the app's image loader (BaseApplication sets it) and loads images through it. Until one is
 * set, load leaves the view as it is.
 */
public class QfqImageUtil {

    private static QfqImageLoader imageLoader;

    public static void init(QfqImageLoader loader) {
        imageLoader = loader;
    }

    /**
     * Loads url into imageView with square corners.
     */
    public static void load(ImageView imageView, String url, int maxWidth, int maxHeight,
                            int placeholderRes, int errorRes) {
        if (imageLoader == null) {
            return;
        }
        imageLoader.load(imageView, url, maxWidth, maxHeight, 0, placeholderRes, errorRes);
    }
}
