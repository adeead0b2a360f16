/*
 * Contract through which ShadowHelper drives a corner-rounding strategy without knowing which
 * platform version selected it.
 */
package app.shadow.impl;

import android.graphics.Canvas;

public interface ShadowImpl
{
    void drawShadow(final Canvas p0);
    
    void onSizeChanged(final int p0, final int p1, final int p2, final int p3);
    
    void beginDraw(final Canvas p0);
    
    void setRadius(final float p0);
}
