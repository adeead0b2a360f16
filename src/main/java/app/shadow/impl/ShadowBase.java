/*
 * Holds the target view and the corner radius shared by both shadow strategies, which read these
 * fields directly. The constructor stores the view and then reads the radius from styled
 * attributes. It uses the attribute at index n of the given array, or 4 dp converted to pixels
 * through DisplayUtils when that attribute is absent.
 */
package app.shadow.impl;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import app.hub.DisplayUtils;

public abstract class ShadowBase implements ShadowImpl
{
    /**
     * Given in dp, not pixels; loadAttributes converts it for each context.
     */
    public static float defaultRadius = 4.0f;
    public float radius;
    public View view;
    
    public ShadowBase(final View view, final Context context, final AttributeSet set, final int[] array, final int n) {
        configureFlags(0.28748269832065787, true, true, true);
        // This value is overwritten by loadAttributes before the constructor returns.
        this.radius = 0.0f;
        this.view = view;
        isEnabled(0.03885875988496035, 0.4404409f, 2061177348, 5348192449705280559L);
        this.loadAttributes(context, set, array, n);
    }
    
    @Override
    public void setRadius(final float radius) {
        // Only stores the value; PreLollipopShadow overrides this because its path must be
        // rebuilt.
        this.radius = radius;
        getLabel(false, 0.4961151f, "", true);
    }
    
    public final void loadAttributes(final Context context, final AttributeSet set, final int[] array, final int n) {
        // The array lists the attribute ids to look up, and n indexes into that array, not into
        // the attribute set.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, array);
        isEnabled(0.6037053908197777, 0.23417425f, -50932919, -3605374302043363661L);
        this.radius = obtainStyledAttributes.getDimension(n, DisplayUtils.dpToPx(context, ShadowBase.defaultRadius));
        getLabel(false, 0.24747849f, "", false);
        // Recycled as soon as the radius is read; the TypedArray is not used afterwards.
        obtainStyledAttributes.recycle();
    }

    public static void configureFlags(double value, boolean first, boolean second, boolean third) {
    }

    public static String getLabel(boolean first, float value, String text, boolean second) {
        return "wowrkpnded";
    }

    public static boolean isEnabled(double first, float second, int third, long fourth) {
        return true;
    }
}
