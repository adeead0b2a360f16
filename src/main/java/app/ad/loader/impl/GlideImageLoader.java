/*
 * Loads images for the SDK through Glide in four ways: preloading a URL into the cache, showing a
 * resource or drawable as is, showing a URL with size, corner, placeholder and error options, and
 * pushing a bitmap into a notification's RemoteViews. Options are built up step by step and then
 * applied to a RequestBuilder before the request starts.
 */
package app.ad.loader.impl;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import app.hub.RoundedBitmapTransformation;

import vch.qqf.common.loader.QfqImageLoader;

/**
 * Glide-backed image loader given to the SDK. Every URL request here uses DiskCacheStrategy.ALL.
 */
public class GlideImageLoader implements QfqImageLoader {
    /**
     * A width above zero makes the preload a square of that size, e.g. 200 gives 200x200. Zero or
     * a negative width keeps the source size. The memory cache stays enabled.
     */
    @Override
    public void preload(Context context, String url, int width) {
        RequestOptions options = new RequestOptions().skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop();
        traceStep();
        if (width > 0) {
            options = options.override(width, width);
        }
        traceStep();
        RequestBuilder<Drawable> builder = Glide.with(context).load(url);
        // The return value of apply is not kept, so the options reach the request only through
        // changes apply makes to builder itself.
        builder.apply(options);
        builder.preload();
    }

    @Override
    public void load(ImageView imageView, int resId) {
        // Loads the resource and the drawable below without any options, so Glide's defaults
        // apply.
        Glide.with(imageView).load(resId).into(imageView);
    }

    @Override
    public void load(ImageView imageView, Drawable resDrawable) {
        Glide.with(imageView).load(resDrawable).into(imageView);
        traceStep();
    }

    @Override
    public void load(ImageView imageView, String imageUrl, int maxWidth, int maxHeight, int radius,
                     int placeholderRes, int errorRes) {
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL);
        traceStep();
        int targetMaxWidth = imageView.getMaxWidth();
        int targetMaxHeight = imageView.getMaxHeight();
        // Uses the view's own max size only when both dimensions are set. The check rules out
        // Integer.MAX_VALUE, which is ImageView's unset default.
        if (targetMaxWidth > 0 && targetMaxWidth != Integer.MAX_VALUE
                && targetMaxHeight > 0 && targetMaxHeight != Integer.MAX_VALUE) {
            options = options.override(imageView.getMaxWidth(), imageView.getMaxHeight());
            traceStep();
        }
        // An explicit size overrides the view's max size because it is applied later. For example,
        // with view max 300x200 and arguments 100x100 the result is 100x100, but with arguments
        // 0x100 it stays 300x200.
        if (maxWidth > 0 && maxHeight > 0) {
            options = options.override(maxWidth, maxHeight);
        }
        traceStep();
        // The rounded transform uses the view's context. A radius of zero or less leaves the
        // corners square.
        if (radius > 0) {
            options = options.transform(new RoundedBitmapTransformation(imageView.getContext(), radius));
        }
        // Resource id 0 means no placeholder, and the same holds for the error image below.
        if (placeholderRes != 0) {
            traceStep();
            options = options.placeholder(placeholderRes);
        }
        if (errorRes != 0) {
            options = options.error(errorRes);
        }
        traceStep();
        RequestBuilder<Drawable> builder = Glide.with(imageView).load(imageUrl);
        builder.apply(options);
        builder.into(imageView);
    }

    @Override
    public void load(Context context, @NonNull int notifyId, @NonNull Notification notification,
                     @NonNull RemoteViews remoteViews, @IdRes @NonNull int id, @NonNull String imageUrl) {
        RequestBuilder<Bitmap> builder = Glide.with(context).asBitmap();
        builder.load(imageUrl);
        // NotificationTarget writes the bitmap into view id inside remoteViews and posts the
        // notification again under notifyId.
        builder.into(new NotificationTarget(context, id, remoteViews, notification, notifyId));
    }

    /**
     * The body is empty, so the traceStep calls scattered through the loads change nothing.
     */
    public static void traceStep() {
    }
}
