package vch.qqf.common.loader;

import android.app.Notification;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

/**
 * Image loading, supplied by the app (QfqImageUtil.init) and used through QfqImageUtil.
 */
public interface QfqImageLoader {

    void preload(Context context, String url, int width);

    void load(ImageView imageView, int resId);

    void load(ImageView imageView, Drawable drawable);

    /**
     * Sizes of 0 leave the size to the view, a radius of 0 keeps square corners and resource ids
     * of 0 mean no placeholder or error image.
     */
    void load(ImageView imageView, String imageUrl, int maxWidth, int maxHeight, int radius,
              int placeholderRes, int errorRes);

    /**
     * Puts the image into view id of remoteViews and posts the notification again under notifyId.
     */
    void load(Context context, int notifyId, Notification notification, RemoteViews remoteViews,
              int id, String imageUrl);
}
