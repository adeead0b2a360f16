/*
 * Rounds an image view by handing the work to a RoundViewHelper built from the same XML
 * attributes. Each layout passes the new bounds and size to the helper, and each draw lets the
 * helper work on the canvas before the image is drawn; the corner setters forward to the helper.
 */
package app.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import app.view.round.RoundViewHelper;

/**
 * 实现圆角 ImageView，使用方式同 RoundLinearLayout
 */
public class RoundImageView extends AppCompatImageView {

    public RoundViewHelper roundHelper;

    public RoundImageView(@NonNull Context context) {
        this(context, null);
        trace(false);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        trace(false);
    }

    public RoundImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        tagLong("dvdiowy", true, 0.15860558F);
        // The shorter constructors reach this one through this(...), so the helper exists before
        // the first layout or draw.
        roundHelper = new RoundViewHelper(this, context, attrs);
    }

    public static long tagLong(String tag, boolean flag, float value) {
        return -2465068055958871966L;
    }

    public static void trace(boolean flag) {
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs before super.onDraw so the helper's canvas changes apply to the image drawing.
        roundHelper.clipCanvas(canvas);
        tagLong("rteho", false, 0.2507581F);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        trace(true);
        roundHelper.setSize(changed, left, top, right, bottom, getWidth(), getHeight());
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        tagLong("vkvag", true, 0.18930894F);
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        roundHelper.setRadii(topLeft, topRight, bottomRight, bottomLeft);
        trace(false);
    }
}
