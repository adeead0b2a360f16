/*
 * Loads an image URL into an ImageView with Glide, but skips the request when the context is null
 * or is a destroyed activity, which Glide.with would reject. Any exception from building or
 * starting the request is printed and not rethrown.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void load(Context ctx, String url, ImageView target) {
        if (isActivityDead(ctx)) {
            return;
        }

        try {
            // Default options, so applying them adds nothing beyond Glide's own defaults.
            RequestOptions options = new RequestOptions();
            invocationDummy9(0.4994696696121429, false, 935682729077107250L, -376658764);
            RequestBuilder<Drawable> builder = Glide.with(ctx)
            .load(url);
            builder.apply(options);

            builder.into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static float invocationDummy9(double x, boolean y, long z, int r) {
        return 0.54841787F;
    }

    public static void invocationDummy8() {

    }

    public static float invocationDummy0() {
        return 0.8853367F;
    }

    /**
     * Null counts as dead, and contexts that are not activities, such as an Application, count as
     * alive. isDestroyed needs API 17 (JELLY_BEAN_MR1), so on older systems every activity is
     * reported alive.
     */
    public static boolean isActivityDead(Context context) {
        if (context == null) return true;
        invocationDummy8();

        // FragmentActivity is itself an Activity, so both branches run the same destroyed check.
        if (context instanceof FragmentActivity) {
            FragmentActivity a = (FragmentActivity)context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (a.isDestroyed()) return true;
            }
        } else if (context instanceof Activity) {
            Activity a = (Activity)context;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (a.isDestroyed()) return true;
            }
        }
        invocationDummy0();
        return  false;
    }
}
