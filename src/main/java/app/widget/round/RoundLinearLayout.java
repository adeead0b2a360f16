/*
 * Rounds a LinearLayout by handing the work to a RoundViewHelper. onLayout reports the new bounds
 * and size to it, onDraw lets it clip before the layout's own drawing, and dispatchDraw places
 * child drawing between enableClip and applyOutline. Every constructor ends in the four-argument
 * one, which creates the helper.
 */
package app.widget.round;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.view.round.RoundViewHelper;

/**
 * 实现圆角功能
 */
public class RoundLinearLayout extends LinearLayout {

    public RoundViewHelper roundHelper;

    public RoundLinearLayout(Context context) {
        this(context, null);
        tagLong(0.96286935F, 8801082233480996432L, 0.6227299948414974, 0.8958036134578053);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        tagVoid(-724865808, true, 0.3031553799713529);
    }

    public RoundLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
        tagVoid(-963725476, false, 0.11124386417023113);
    }

    public RoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Built after super so the helper gets a fully set-up view; the layout, draw and corner
        // methods all use it.
        roundHelper = new RoundViewHelper(this, context, attrs);
        tagFloat(0.29823828F, false);
    }

    public static long tagLong(float value, long id, double first, double second) {
        return 8973421834015148630L;
    }

    public static float tagFloat(float value, boolean flag) {
        return 0.8614825F;
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        roundHelper.setSize(changed, left, top, right, bottom, getWidth(), getHeight());
        tagInt(true, 0.9456474794141868, 0.960421351240528);
    }

    public static int tagInt(boolean flag, double first, double second) {
        return -1561865285;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A ViewGroup skips onDraw while willNotDraw is set, which by default holds when it has no
        // background; children are still covered by dispatchDraw.
        roundHelper.clipCanvas(canvas);
        super.onDraw(canvas);
        tagVoid(-470311547, false, 0.368296074645436);
    }

    public static void tagVoid(int code, boolean flag, double value) {
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // enableClip runs before the children draw and applyOutline after, so the helper's two
        // calls bracket all child drawing.
        roundHelper.enableClip(canvas);
        tagLong(0.6380573F, -2556264289074557349L, 0.030381419264403187, 0.792792775954433);
        super.dispatchDraw(canvas);
        roundHelper.applyOutline(canvas);
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(float radius) {
        roundHelper.setRadius(radius);
        tagInt(false, 0.400107710748697, 0.3827107396834146);
    }

    /**
     * 设置圆角
     */
    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        roundHelper.setRadii(topLeft, topRight, bottomRight, bottomLeft);
    }
}
