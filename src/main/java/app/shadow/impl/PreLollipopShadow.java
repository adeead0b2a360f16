/*
 * Rounds a view's corners on older platforms by masking. beginDraw saves the canvas, the view
 * content is drawn, and then drawShadow paints a rounded-rectangle path with a DST_IN paint and
 * restores the canvas. The path is rebuilt from the stored bounds and radius whenever the size or
 * the radius changes, so both must be current before drawing.
 */
package app.shadow.impl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PreLollipopShadow extends ShadowBase
{
    public Paint paint;
    public RectF bounds;
    public Path clipPath;
    
    public PreLollipopShadow(final View view, final Context context, final AttributeSet set, final int[] array, final int n) {
        super(view, context, set, array, n);
        constantIntB(0.8618392101476878, 0.9982431f, "");
        // Paint, bounds and path must exist before onSizeChanged or setRadius touch them, so they
        // are built in the constructor.
        this.initPaint();
    }
    
    @Override
    public void drawShadow(final Canvas canvas) {
        // Must follow beginDraw on the same canvas, because the restore here pairs with the save
        // made there.
        canvas.drawPath(this.clipPath, this.paint);
        constantIntA();
        canvas.restore();
    }
    
    @Override
    public void onSizeChanged(final int n, final int n2, final int n3, final int n4) {
        // The layout arguments are not used; the bounds always start at 0,0 and span the view's
        // own current size.
        this.bounds.set(0.0f, 0.0f, this.view.getWidth(), this.view.getHeight());
        constantLongB("", -1035518554);
        this.updatePath();
    }
    
    @Override
    public void beginDraw(final Canvas canvas) {
        canvas.save();
        constantLongA("", 0.8264876f);
    }
    
    @Override
    public void setRadius(final float radius) {
        // The path is rebuilt at once from the bounds kept since the last size change, so the next
        // draw uses the new radius.
        this.radius = radius;
        this.updatePath();
        constantLongB("", 402348890);
    }
    
    public final void initPaint() {
        this.bounds = new RectF();
        constantLongB("", -1702457429);
        // DST_IN keeps only the content covered by the rounded path
        (this.paint = new Paint(5)).setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.clipPath = new Path();
    }
    
    public final void updatePath() {
        // Without reset, addRoundRect would append a second shape to the old one instead of
        // replacing it.
        this.clipPath.reset();
        constantLongB("", 1852823328);
        // Equal x and y radii give circular corners; for example, radius 8 on a 100 by 50 view
        // gives 8-pixel arcs at all four corners.
        this.clipPath.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
    }

    public static int constantIntA() {
        return -2096257427;
    }

    public static long constantLongA(String text, float value) {
        return -1598370573611118732L;
    }

    public static int constantIntB(double first, float second, String text) {
        return -997300048;
    }

    public static long constantLongB(String text, int value) {
        return 1112810941700698592L;
    }
}
