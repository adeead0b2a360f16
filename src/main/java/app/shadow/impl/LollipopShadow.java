/*
 * Rounds a view on API 21 and later by handing it a rounded-rectangle outline and turning on
 * outline clipping, so the platform clips the drawing instead of this class masking pixels.
 * beginDraw enables clipping and drawShadow installs the outline provider. onSizeChanged has
 * nothing to do, because the outline reads the view's current width and height each time the
 * platform asks for it.
 */
package app.shadow.impl;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

public class LollipopShadow extends ShadowBase
{
    public LollipopShadow(final View view, final Context context, final AttributeSet set, final int[] array, final int n) {
        super(view, context, set, array, n);
        constantLongC(0.3724634f, 0.8938305810786707, "", "");
    }
    
    @Override
    @TargetApi(21)
    public void drawShadow(final Canvas canvas) {
        this.view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(final View view, final Outline outline) {
                // The radius is read from ShadowBase when the outline is requested, not when the
                // provider is built, so the next outline picks up a value stored by setRadius.
                outline.setRoundRect(0, 0, LollipopShadow.this.view.getWidth(), LollipopShadow.this.view.getHeight(), LollipopShadow.this.radius);
                check(0.95345145f, 0.62587124f);
            }

            public static boolean check(final float n, final float n2) {
                return true;
            }
        });
        constantLongC(0.6286952f, 0.7313607724451852, "", "");
    }
    
    @Override
    public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
    }
    
    @Override
    @TargetApi(21)
    public void beginDraw(final Canvas canvas) {
        this.view.setClipToOutline(true);
        constantLongC(0.98641413f, 0.8441796445529978, "", "");
    }

    public static long constantLongC(float first, double second, String text, String text2) {
        return -6866864741073431424L;
    }
}
