/*
 * A draggable floating panel, built from a layout, that follows the finger inside its parent,
 * slides to the nearer left or right side on release, and reports a short tap as a click.
 * onTouchEvent drives everything. A down event records the start point and time, refreshes the
 * drag limits from the parent size and stops any running slide. Move events shift the view by the
 * raw-coordinate change, clamped to those limits. Release starts the slide, then checks whether
 * the gesture was short and small enough to count as a click. Moves rely on the fields a prior
 * down event set.
 */
package app.floatwindow2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.client.main.R;

/**
 * 悬浮窗 View：支持左右自动贴边、可点击、长按无效
 */
public class FloatWindowView extends FrameLayout {

    /**
     * Last pointer position in screen coordinates, refreshed on down and after every move so each
     * move applies only the change since the previous event.
     */
    public float lastRawX, lastRawY;
    /**
     * Gesture start point, written only on down and read only by the click test on release.
     */
    public float downRawX, downRawY;
    /**
     * Largest X and Y that keep the view inside its parent; they stay 0 until updateBounds runs
     * with a parent attached.
     */
    public int maxX, maxY;
    /**
     * The running edge slide, or null when idle; it is cleared by cancelAnimation, including from
     * its own end callback.
     */
    public ValueAnimator animator;
    public View.OnClickListener clickListener;

    public long touchDownTime;

    public FloatWindowView(@NonNull Context context) {
        this(context, null);
    }

    public FloatWindowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 加载 xml 布局
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        inflate(context, R.layout.layout_float_window, this);
    }

    //取消动画
    public final void cancelAnimation() {
        // Listeners are removed before cancel so that cancelling fires no end callback into this
        // method again and no further update moves the view.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
    }

    // 自动贴边
    public final void animateToEdge() {
        float currentX = getX();
        // The side is chosen by the view's left position against half of maxX; with maxX 800, x
        // 350 goes to 0 and x 500 goes to 800.
        int targetEdge = currentX < maxX / 2f ? 0 : maxX;

        // The animation runs an offset from 0 to the remaining distance, added to the captured
        // start; from x 500 toward 800 the offset runs 0..300 over 300 ms, and Y is left
        // unchanged.
        animator = ValueAnimator.ofFloat(0, targetEdge - currentX);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> setX(currentX + (float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cancelAnimation();
            }
        });
        animator.start();
    }

    //更新边界
    public final void updateBounds() {
        // The limits use the current measured sizes of parent and view, so they are only
        // meaningful after layout.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight() - getHeight();
        }
    }

    // 拖动
    public final void dragView(MotionEvent event) {
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // Raw screen coordinates are used because moving the view would shift view-relative
        // coordinates under the finger.
        float deltaX = rawX - lastRawX;
        float deltaY = rawY - lastRawY;

        // With x 100 and a finger move of +30, newX is 130 before clamping into 0..maxX.
        float newX = getX() + deltaX;
        float newY = getY() + deltaY;

        // 限制拖动范围
        newX = newX < 0 ? 0 : (newX > maxX ? maxX : newX);
        newY = newY < 0 ? 0 : (newY > maxY ? maxY : newY);

        setX(newX);
        setY(newY);

        // The raw position is stored even when the view is pinned at a limit, so the next move
        // measures from where the finger actually is.
        lastRawX = rawX;
        lastRawY = rawY;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action claims the whole gesture, so move and up events reach
        // this view; other actions fall through untouched.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                downRawX = lastRawX;
                downRawY = lastRawY;
                touchDownTime = System.currentTimeMillis();

                updateBounds();
                // Stopping a slide in progress lets the drag start from wherever the view
                // currently sits.
                cancelAnimation();
                break;

            case MotionEvent.ACTION_MOVE:
                dragView(event);
                break;

            case MotionEvent.ACTION_UP:
                // The slide starts on every release, whether or not the gesture turns out to be a
                // click.
                animateToEdge();

                // 判断是否属于点击
                long duration = System.currentTimeMillis() - touchDownTime;
                float moveX = Math.abs(event.getRawX() - downRawX);
                float moveY = Math.abs(event.getRawY() - downRawY);

                // A click needs at most 500 ms and at most 20 px from the down point on each axis;
                // 300 ms with 12 px moved clicks, while 600 ms or 25 px does not.
                if (duration <= 500 && moveX <= 20 && moveY <= 20) {
                    if (clickListener != null) {
                        clickListener.onClick(this);
                    }
                }
                break;
        }
        return true;
    }

    public void setClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }
}
