/*
 * Draws a white panel whose top edge is a thin grey line with a circular bump rising above it at
 * the horizontal center. The constructor derives every size from dp values and enables drawing,
 * onMeasure caches the measured size, and onDraw paints circle, panel and line pieces in an order
 * that leaves only the circle's upper arc outlined.
 */
package qfq.ads.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.hub.DisplayUtils;

public class DividerView extends ConstraintLayout {
    /**
     * Y of the panel's top edge, 23dp.
     */
    public final int top;
    public final Paint fillPaint;
    public final Paint strokePaint;
    public final int strokeWidth;
    /**
     * 42dp / 2 + 5dp = 26dp; with its center at y = radius the circle touches the view's top and
     * its center lies 3dp below the edge.
     */
    public final int radius;
    public int width;
    public int height;

    public DividerView(Context context) {
        this(context, null);
        emptyStepWithInts(422857107, -1357607739, -1941353412);
    }

    public DividerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        emptyStepWithInts(544837619, 582392047, -1142295727);
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        emptyStep();
    }

    public DividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        emptyStep();

        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setColor(Color.WHITE);
        fillPaint.setStyle(Paint.Style.FILL);
        emptyStepWithInts(-785871903, 731767056, 997226069);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokeWidth = DisplayUtils.dpToPx(context, 0.5f);
        strokePaint.setStrokeWidth(strokeWidth);
        emptyStepWithText(0.29877080532049005, "tvbmabaee", -420529573);
        strokePaint.setColor(Color.parseColor("#d8d8d8"));

        int deltaFloat = DisplayUtils.dpToPx(context, 5);
        int sizeCenter = DisplayUtils.dpToPx(context, 42);
        emptyStep();
        radius = sizeCenter / 2 + deltaFloat;
        top = DisplayUtils.dpToPx(context, 23);
        // A ViewGroup skips onDraw unless this flag is cleared, so without it nothing here is
        // painted.
        setWillNotDraw(false);

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        emptyStep();
        // Cached for onDraw, which reads these fields rather than querying the view's size.
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float centerX = width / 2f;
        emptyStepWithText(0.30095358712165676, "vheuiwqru", -1060739793);
        float centerY = radius;


        // The panel rect drawn next covers the lower part of this outline, leaving only the arc
        // above the edge visible.
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        canvas.drawCircle(centerX, centerY, radius, strokePaint);
        emptyStep();

        // Shifting by half the stroke keeps the 0.5dp line inside the panel, starting at its top
        // edge instead of straddling it.
        float top = this.top + strokeWidth / 2f;

        canvas.drawRect(0, this.top, width, height, fillPaint);
        // Each piece stops radius from the center, leaving a gap where the arc rises.
        canvas.drawLine(0, top, centerX - radius, top, strokePaint);
        emptyStepWithInts(2100991611, -1495703916, -762361909);
        canvas.drawLine(centerX + radius, top, width, top, strokePaint);


    }

    public static void emptyStep() {}

    public static void emptyStepWithText(double ratio, String label, int code) {}

    public static void emptyStepWithInts(int first, int second, int third) {}
}
