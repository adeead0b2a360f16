// Replacement for android-gif-drawable's GifDrawable (the served library's native decoder can't load
// on this host): a GIF resource is decoded with Glide's gifdecoder and start()/stop() run its frames;
// any other drawable resource (e.g. a PNG placeholder) is shown still.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes the resource with Glide's StandardGifDecoder and shows its first frame; start() then
 * swaps in each next frame on the drawable's schedule. Unlike android-gif-drawable, which starts
 * playing on its own, this stub stays still until start() is called. A resource that is not a GIF
 * is drawn as a still drawable here, where that library throws.
 */
public class GifDrawable extends Drawable implements Animatable, Runnable {

    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final StandardGifDecoder decoder;
    private final Drawable still;
    private Bitmap frame;
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data = readAll(res.openRawResource(id));
        if (isGif(data)) {
            decoder = new StandardGifDecoder(new SimpleBitmapProvider());
            if (decoder.read(data) != GifDecoder.STATUS_OK) {
                throw new IOException("GIF decoding failed");
            }
            decoder.advance();
            frame = decoder.getNextFrame();
            still = null;
        } else {
            decoder = null;
            still = res.getDrawable(id, null);
        }
    }

    private static boolean isGif(byte[] d) {
        return d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F' && d[3] == '8';
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream is = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        }
    }

    @Override
    public void start() {
        if (running || decoder == null || decoder.getFrameCount() < 2) {
            return;
        }
        running = true;
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    /** Shows the next frame and schedules the one after. */
    @Override
    public void run() {
        if (!running) {
            return;
        }
        decoder.advance();
        Bitmap next = decoder.getNextFrame();
        if (next != null) frame = next;
        invalidateSelf();
        scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (still != null) {
            still.setBounds(getBounds());
            still.draw(canvas);
        } else if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return still != null ? still.getIntrinsicWidth() : decoder.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return still != null ? still.getIntrinsicHeight() : decoder.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        if (still != null) still.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        if (still != null) still.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /** Fresh bitmaps and arrays for the decoder; the garbage collector takes them back. */
    private static final class SimpleBitmapProvider implements GifDecoder.BitmapProvider {
        @NonNull
        @Override
        public Bitmap obtain(int width, int height, @NonNull Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(@NonNull Bitmap bitmap) {
        }

        @NonNull
        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(@NonNull byte[] bytes) {
        }

        @NonNull
        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(@NonNull int[] array) {
        }
    }
}
