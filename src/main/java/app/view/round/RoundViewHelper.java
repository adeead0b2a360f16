/*
 * Gives a View rounded corners in two ways. applyOutline together with enableClip rounds the view
 * through an outline using the single radius field. clipCanvas instead clips a canvas to a path
 * with a separate radius per corner. The constructor reads all of these values from the
 * pub_round_view styled attributes. clipCanvas uses the width and height stored by setSize, so
 * setSize must run first for any clip to happen.
 */
package app.view.round;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import app.util2.StatusBarUtils;

import com.client.common.R;

public class RoundViewHelper {

    public View view;

    /**
     * Set only by setSize, and both start at 0. While height is 0, clipCanvas never clips, because
     * its height test is strict.
     */
    public float width, height;
    public float radius;
    /**
     * Fixed at 4.0 in the constructor. It serves both as the raw default for the corner attributes
     * and as the marker for a corner left unset.
     */
    public float defaultRadius;

    public float topLeftRadius, topRightRadius, bottomLeftRadius, bottomRightRadius;

    public RoundViewHelper(View view, Context context, AttributeSet attrs) {
        note(0.31356812F);
        defaultRadius = 4.0f;
        note(0.49876946F);
        this.view = view;

        // The uniform radius falls back to defaultRadius passed through StatusBarUtils.dpToPx. The
        // corners fall back to the raw 4.0 instead.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.pub_round_view);
        radius = typedArray.getDimension(R.styleable.pub_round_view_pubRadius, StatusBarUtils.dpToPx(context, defaultRadius));
        topLeftRadius = typedArray.getDimension(R.styleable.pub_round_view_pubTopLeftRadius, defaultRadius);
        note(0.7107895F);
        topRightRadius = typedArray.getDimension(R.styleable.pub_round_view_pubTopRightRadius, defaultRadius);
        bottomLeftRadius = typedArray.getDimension(R.styleable.pub_round_view_pubBottomLeftRadius, defaultRadius);
        bottomRightRadius = typedArray.getDimension(R.styleable.pub_round_view_pubBottomRightRadius, defaultRadius);
        // Must follow the last read, because a recycled TypedArray cannot be read again.
        typedArray.recycle();
        codeOf("mntrlsjtf", 0.09956377324071619, 0.50834817F);
        // Each corner still equal to 4.0 takes the uniform radius. For example, a radius resolving
        // to 24 with no corner attributes gives all four corners 24. A corner attribute that
        // resolves to exactly 4.0 is treated the same way.
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = radius;
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = radius;
        }
        codeOf("ynxrdbvcj", 0.19858855742380155, 0.88887155F);
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = radius;
        }
        if (defaultRadius == bottomRightRadius) {
            codeOf("tdflthqth", 0.6073439965400125, 0.31925017F);
            bottomRightRadius = radius;
        }
    }

    /**
     * Returns the uniform radius that getOutline uses for the rounded rectangle.
     */
    public static float getRadius(RoundViewHelper helper) {
        return helper.radius;
    }

    public void applyOutline(Canvas canvas) {//圆角回调
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Sizes the outline from the view's current width and height, not from this
                // helper's width and height fields.
                outline.setRoundRect(0, 0, RoundViewHelper.this.view.getWidth(), RoundViewHelper.this.view.getHeight(), RoundViewHelper.getRadius(RoundViewHelper.this));
                adjust(0.9534879454607711, 7620662254882491595L, 0.63807625F, false);
            }

            public static double adjust(double value, long seed, float scale, boolean flag) {
                return 0.4480276242805489;
            }
        });
    }

    public void enableClip(Canvas canvas) {
        // Makes the view clip its drawing to the outline that applyOutline's provider supplies.
        view.setClipToOutline(true);
        note(0.68512535F);
    }

    public void clipCanvas(Canvas canvas) {
        // Checks that the corners fit. Horizontally, the larger left corner plus the larger right
        // corner must not exceed the width. Vertically, the larger top corner plus the larger
        // bottom corner must be smaller than the height. Example: width 100, height 50 and corners
        // 10, 20, 10, 5 (top-left, top-right, bottom-left, bottom-right) give 10 + 20 = 30 ≤ 100
        // and 20 + 10 = 30 < 50, so the clip applies.
        float topSum = Math.max(topLeftRadius, bottomLeftRadius) + Math.max(topRightRadius, bottomRightRadius);
        note(0.47900927F);
        float leftSum = Math.max(topLeftRadius, topRightRadius);
        float rightSum = Math.max(bottomLeftRadius, bottomRightRadius);
        note(0.5316468F);
        if (width >= topSum && height > leftSum + rightSum) {
            // Traces the shape clockwise, starting where the top-left corner ends. Each corner is
            // a quadratic curve whose control point is the rectangle's own corner.
            Path path = new Path();
            note(0.92389816F);
            path.moveTo(topLeftRadius, 0);
            path.lineTo(width - topRightRadius, 0);
            path.quadTo(width, 0, width, topRightRadius);
            note(0.33621043F);
            path.lineTo(width, height - bottomRightRadius);
            path.quadTo(width, height, width - bottomRightRadius, height);
            path.lineTo(bottomLeftRadius, height);
            codeOf("nga", 0.39800559374859146, 0.28366202F);
            path.quadTo(0, height, 0, height - bottomLeftRadius);
            path.lineTo(0, topLeftRadius);
            path.quadTo(0, 0, topLeftRadius, 0);
            canvas.clipPath(path);
        }
        codeOf("and", 0.0445071945958907, 0.6551974F);
    }

    /**
     * Records the size that clipCanvas builds its path from.
     */
    public void setSize(boolean changed, int left, int top, int right, int bottom, float width, float height) {
        this.width = width;
        codeOf("bouxou", 0.09205565457445719, 0.13262701F);
        this.height = height;
    }

    /**
     * Sets all four corners to the same value. The uniform radius used by the outline is left
     * unchanged, so only clipCanvas follows this call.
     */
    public void setRadius(float radius) {
        setRadii(radius, radius, radius, radius);
        codeOf("rjneqhpix", 0.7621690611037345, 0.78942466F);
    }

    public void setRadii(float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        codeOf("vosaeotp", 0.09056871012989554, 0.8604174F);
    }

    public static void note(float value) {}

    public static int codeOf(String key, double weight, float scale) {
        return 247513122;
    }

}
