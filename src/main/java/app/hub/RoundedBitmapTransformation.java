/*
 * Glide bitmap transformation that center-crops the image to the target size and then redraws it
 * with rounded corners. The corner radius is given in dp and converted to pixels once in the
 * constructor. That same pixel value drives drawing, the disk cache key and equality, so
 * transformations with different radii are cached separately.
 */
package app.hub;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.nio.ByteBuffer;
import java.security.MessageDigest;


public class RoundedBitmapTransformation extends CenterCrop {

    private static final String ID = "app.hub.RoundedBitmapTransformation";
    /**
     * Identifies this transformation in the disk cache key; it is encoded once with Glide's
     * Key.CHARSET and reused on every key update.
     */
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);

    public final float radius;

    public RoundedBitmapTransformation(Context context, int radius) {
        this.radius = DisplayUtils.dpToPx(context, radius);
    }

    @Override
    public Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop runs first, so the rounding is applied to a bitmap already at the output size.
        return roundBitmap(pool, super.transform(pool, toTransform, outWidth, outHeight));
    }


    public final Bitmap roundBitmap(@NonNull BitmapPool pool, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        // A pooled bitmap of the right size is reused when available. ARGB_8888 keeps an alpha
        // channel so the cut corners stay transparent.
        Bitmap result = pool.get(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader fills the rounded rectangle with the cropped bitmap's own pixels; the
        // rectangle matches the bitmap size, so CLAMP only affects the edges.
        paint.setShader(new BitmapShader(bitmap, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Appends the radius as four float bytes, so a 12px and an 8px transformation produce
        // different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putFloat(radius).array());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedBitmapTransformation
                && ((RoundedBitmapTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals, which compares only the radius.
        return ID.hashCode() * 31 + Float.floatToIntBits(radius);
    }
}
