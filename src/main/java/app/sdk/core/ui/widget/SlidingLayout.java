/*
 * Turns a horizontal drag whose down point lies at raw x 800 pixels or less into scrolling of the
 * parent view, revealing this layout as a menu as wide as itself. onInterceptTouchEvent records
 * the down point and steals the gesture once horizontal travel passes the touch slop while
 * vertical travel stays inside it. onTouchEvent then scrolls the parent by each move delta. On
 * release it starts an open or close animation on the Scroller, which computeScroll advances frame
 * by frame. contentView and menuWidth are set in onLayout, so a layout pass must come before any
 * drag or animation.
 */
package app.sdk.core.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import androidx.annotation.Nullable;

import app.StringDecoder;

public class SlidingLayout extends RelativeLayout {
    /**
     * 滑动抬起的速度
     */
    public int flingVelocity;
    /**
     * 最后的x坐标
     */
    public int lastX;
    /**
     * Id of the first pointer at the down event, used to read the velocity on release.
     */
    public int pointerId;
    @Nullable
    public SlidingListener listener;
    /**
     * 按下时的x,y坐标
     */
    public int downX;
    public int downY;

    /**
     * 手指滑动，最小距离
     */
    public int touchSlop;
    /**
     * 滑动最大速度
     */
    public int maxFlingVelocity;

    /**
     * 是否拖动菜单
     */
    public boolean dragging;
    /**
     * 菜单是否打开
     */
    public boolean menuOpen;
    /**
     * 菜单打开后，菜子的宽度
     */
    public int menuWidth;
    /**
     * 处理滑动事件类
     */
    public Scroller scroller;
    /**
     * 跟随滑动速度
     */
    public VelocityTracker velocityTracker;
    /**
     * The parent whose scroll position is moved; a negative scrollX shifts its content to the
     * right.
     */
    public ViewGroup contentView;

    public SlidingLayout(Context context) {
        this(context, null);
    }

    public SlidingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        maxFlingVelocity = ViewConfiguration.get(context).getMaximumFlingVelocity();
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the animation runs, each frame applies the new position and requests another
        // frame, so computeScroll is called again until the scroller finishes. The listener fires
        // only once an opening finishes, never after a close.
        if (scroller.computeScrollOffset()) {
            contentView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
            if (scroller.isFinished()) {
                if (listener != null && menuOpen) {
                    listener.onSlideFinished();
                }
            }
        }
    }

    /**
     * 计算每次move的速度
     */
    private void addVelocityTrackerEvent(MotionEvent event) {
        // A tracker is obtained on the first event of a gesture and recycled on release, so each
        // gesture starts with a fresh one.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }


    /**
     * 重置速度
     */
    private void resetVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }


    /**
     * 关闭菜单平滑动画
     */
    private void closeContent() {
        // Animates back to scrollX 0, taking as many milliseconds as pixels; for example, scrollX
        // -240 returns over 240 ms.
        int scrollX = contentView.getScrollX();
        if (scroller != null) {
            scroller.startScroll(contentView.getScrollX(), 0,
                    -scrollX, 0, Math.abs(scrollX));
            postInvalidate();
        }
        menuOpen = false;
    }

    /**
     * 打开菜单平滑动画
     */
    private void openMenu() {
        // Ends at -menuWidth + 1; with menuWidth 600 and scrollX -200, fx is 400, the delta is
        // -399 and the animation lasts 400 ms.
        int fx = contentView.getScrollX() + menuWidth;
        if (scroller != null) {
            scroller.startScroll(contentView.getScrollX(), 0,
                    -fx + 1, 0, Math.abs(fx));
            postInvalidate();
        }
        menuOpen = true;
    }

    /**
     * 打开菜单平滑动画,快速滑动时
     */
    private void snapOpenMenu() {
        // Same target as openMenu, but always takes 200 ms.
        int fx = contentView.getScrollX() + menuWidth;
        if (scroller != null) {
            scroller.startScroll(contentView.getScrollX(), 0,
                    -fx + 1, 0, 200);
            postInvalidate();
        }
        menuOpen = true;
    }

    /**
     * touch 事件， 拖动菜单
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (downX > 800) {
            return super.onTouchEvent(event);
        }

        addVelocityTrackerEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pointerId = event.getPointerId(0);
                break;

            case MotionEvent.ACTION_MOVE:
                int currentX = (int) event.getRawX();
                // dx is positive when the finger moves left, so a rightward drag scrolls the
                // parent negative and shifts its content right.
                int dx = lastX - currentX;
                lastX = currentX;

                if (Math.abs(currentX - downX) > touchSlop && Math.abs((int) event.getRawY() - downY) < touchSlop) {
                    dragging = true;
                }
                // Scrolling happens only while the finger is at or right of its down point.
                if (currentX - downX >= 0 && dragging) {
                    // Units of 1000 give pixels per second, capped at the system maximum fling
                    // velocity.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    contentView.scrollBy(dx, 0);
                }
                break;

            case MotionEvent.ACTION_UP:
                dragging = false;
                flingVelocity = (int) velocityTracker.getXVelocity(pointerId);
                // A rightward fling above 300 px/s opens quickly. Otherwise the menu opens only if
                // dragged past half its width; with menuWidth 600, scrollX -320 opens it and -250
                // closes it.
                if (flingVelocity > 300) {
                    snapOpenMenu();
                } else if (contentView.getScrollX() <= -menuWidth / 2) {
                    openMenu();
                } else {
                    closeContent();
                }
                resetVelocityTracker();
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * 拦截处理touch事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // lastX is reset together with downX, so the first move delta is measured from the
                // down point.
                downX = lastX = (int) event.getRawX();
                downY = (int) event.getRawY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Same slop test that onTouchEvent uses to start dragging. Returning true takes
                // the gesture from the children and routes its later events to onTouchEvent.
                if (downX <= 800) {
                    if (Math.abs((int) event.getRawX() - downX) > touchSlop &&
                            Math.abs((int) event.getRawY() - downY) < touchSlop) {
                        return true;
                    }
                }
        }
        return super.onInterceptTouchEvent(event);
    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only when the bounds change, the parent is taken as contentView and this view's width as
        // menuWidth.
        if (changed) {
            contentView = (ViewGroup) this.getParent();
            menuWidth = this.getWidth();
            StringDecoder.decode(new byte[]{},
                    new byte[]{});
            String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + menuWidth;
        }
    }

    /**
     * Passing null stops the notifications.
     */
    public void setOnSlidingListener(@Nullable SlidingListener listener) {
        this.listener = listener;
    }

    /**
     * Called from computeScroll when an opening animation completes.
     */
    public interface SlidingListener {
        public void onSlideFinished();
    }
}
