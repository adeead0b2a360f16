/*
 * Picks a corner-rounding strategy by platform version once, at construction, and forwards each
 * view callback to it: beginDraw and drawShadow around drawing, onLayout for size changes, and
 * setRadius. The delegate is never replaced, so that choice holds for the helper's whole lifetime.
 */
package app.shadow.view;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import app.shadow.impl.LollipopShadow;
import app.shadow.impl.PreLollipopShadow;
import app.shadow.impl.ShadowImpl;

public class ShadowHelper {

    /**
     * Set once by initDelegate; every other method here dereferences it.
     */
    public ShadowImpl delegate;

    public ShadowHelper(final View view, final Context context, final AttributeSet attrs, final int[] array, final int n) {
        emptyString();
        this.initDelegate(view, context, attrs, array, n);
    }

    /**
     * Call after the view's content is drawn and after beginDraw, since the older strategy
     * restores here the canvas state it saved in beginDraw.
     */
    public void drawShadow(final Canvas canvas) {
        this.delegate.drawShadow(canvas);
        emptyString();
    }

    public void beginDraw(final Canvas canvas) {
        this.delegate.beginDraw(canvas);
        emptyString();
    }

    public final void initDelegate(final View view, final Context context, final AttributeSet set, final int[] array, final int n) {
        // Outline clipping is only available from API 21 on
        if (Build.VERSION.SDK_INT >= 21) {
            this.delegate = new LollipopShadow(view, context, set, array, n);
            return;
        }
        emptyString();
        // Devices below API 21 fall back to masking with a rounded path.
        this.delegate = new PreLollipopShadow(view, context, set, array, n);
    }

    public void onLayout(final boolean b, final int n, final int n2, final int n3, final int n4) {
        // The changed flag b is not passed on, and both strategies shown here ignore the four
        // positions and read the view's size themselves.
        this.delegate.onSizeChanged(n, n2, n3, n4);
    }

    public void setRadius(final float radius) {
        this.delegate.setRadius(radius);
        emptyString();
    }

    public static String emptyString() {
        return "";
    }
}
