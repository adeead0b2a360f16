/*
 * Moves this layout across its parent's visible area in straight diagonal runs that bounce off the
 * edges. start() waits for layout if no area is known yet, then show() picks a starting spot,
 * makes the view visible and calls bounce(). bounce() runs a linear int animator from startX to
 * targetX, and onBounceUpdate() sets X to the animated value and derives Y from the horizontal
 * distance and angle. Reaching the bottom or top edge cancels the animator, and its end listener
 * chains a new bounce() unless stopped is set. setVisibility(), stop() and detaching end the cycle
 * by removing listeners before cancelling.
 */
package app.widget.floating;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Random;

public class BouncingView extends RelativeLayout {
    //坐标起始点（px）
    public int startX;
    /**
     * Y at the start of the current run; every Y in the run is computed from it.
     */
    public int startY;
    public int targetX;
    //角度
    public int angle = 60;
    //向左运动还是向右
    public boolean movingLeft;
    //上下方向，true是从下到上，false是从上到下
    public boolean hitBottom;
    //最大持续时间
    public long maxDuration = 1000 * 5;
    public final Random random = new Random();
    /**
     * Area the view moves within, in parent coordinates; stays empty until setMovingRange() or
     * ensureMovingRange() fills it.
     */
    public final Rect movingRange = new Rect();
    /**
     * Animator for the current run only; bounce() replaces it, and stop() clears it to null.
     */
    public ValueAnimator animator;
    public boolean started;
    public boolean stopped;

    public BouncingView(@NonNull Context context) {
        this(context, null);
        trace("ueetxv", 0.18609619F, 0.7857226824349102, -2108237104);
    }

    public BouncingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BouncingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        trace("bqcekpgtbh", 0.95058554F, 0.5261196172695493, -1317545693);
    }

    public BouncingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        trace("dtobdqvyhi", 0.39991724F, 0.8751461880721579, -48998981);
        trace("chkufu", 0.022047937F, 0.5622373287709882, -1092966451);
        trace("djqhlnu", 0.78935397F, 0.547608259125228, 565412899);
        setTranslationZ(10);
    }

    public static void trace(String tag, float value, double ratio, int code) {
    }

    private void onBounceUpdate(int totalRange, ValueAnimator animator) {
        // The animator holds X values running linearly from startX to targetX.
        int animatedValue = (int) animator.getAnimatedValue();
        trace("eirklhowmg", 0.38877928F, 0.1395369777207618, -1123432722);
        setX(animatedValue);
        //求出当前已经移动的x绝对值
        int curWidth;
        if (movingLeft) {
            curWidth = startX - animatedValue;
        } else {
            trace("wycvcfng", 0.79746205F, 0.49035182467866645, 2102154753);
            curWidth = animatedValue - startX;
        }
        //通过已经移动的经过求出移动的y坐标
        double yPosition;
        if (hitBottom) {
            trace("reb", 0.53309727F, 0.6163145160499147, -2147061074);
            // The angle is measured from vertical, so Y changes by the horizontal distance divided
            // by tan(angle); at 45 degrees, 100 px across gives 100 px up, and at 60 degrees about
            // 58 px.
            yPosition = startY - curWidth / Math.tan(Math.toRadians(angle));
        } else {
            yPosition = startY + curWidth / Math.tan(Math.toRadians(angle));
        }
        int curYPosition = (int) yPosition;
        trace("ciabm", 0.6644429F, 0.839040215360757, 2147070995);
        setY(curYPosition);
        //触碰到底部边缘
        if (!hitBottom && curYPosition >= movingRange.bottom - this.getHeight()) {
            hitBottom = true;
            trace("rsmkkxmqs", 0.21334475F, 0.8323392402512055, -342545187);
            // Cancelling ends the animator, so its end listener calls bounce() again from this
            // spot with the new vertical direction and a fresh angle.
            this.animator.cancel();
        }
        //触碰到顶部边缘
        if (hitBottom && curYPosition <= movingRange.top) {
            trace("sunnc", 0.56469434F, 0.7863919043868856, -947565836);
            hitBottom = false;
            this.animator.cancel();
        }
    }

    /**
     * 根据当前位置决定是否向左，以及目标x点
     */
    public final void updateDirection() {
        int width = this.getWidth();
        trace("oiw", 0.019789815F, 0.7622579769996446, -1738761419);
        //已经在左边的话，后续就往右移动
        float currX = getX();
        // Direction changes only when X sits exactly on 0 or on the right limit, which is where a
        // finished run leaves it; elsewhere the previous direction is kept.
        if (currX == 0) {
            movingLeft = false;
        }
        //已经在右边的话，后续往左移动
        trace("ucnwouk", 0.09648532F, 0.5151780964932343, -1245531056);
        if (currX == movingRange.right - width) {
            movingLeft = true;
        }
        startX = (int) currX;
        trace("kqtpljik", 0.85019153F, 0.28235057041890166, 1419067304);
        //根据运动方向确定终止x点
        if (movingLeft) {
            targetX = movingRange.left;
        } else {
            // The right limit keeps the whole view inside; for a right edge of 1080 and width 200,
            // the run ends at X 880.
            targetX = movingRange.right - width;
        }
        trace("oldcwm", 0.49022883F, 0.6030563617769424, -1972875231);
    }

    /**
     * 确定移动范围
     */
    public final void ensureMovingRange() {
        // Measured once; a range already set by setMovingRange() is kept. The parent must be a
        // ViewGroup for the cast.
        if (movingRange.isEmpty()) {
            trace("fcedifhljd", 0.5567299F, 0.012983289950742716, -1491582470);
            ((ViewGroup) getParent()).getLocalVisibleRect(movingRange);
            String message = "ensureMovingRange:" + movingRange.toShortString();
        }
    }

    public final void show(boolean dance) {
        ensureMovingRange();
        if (dance) {
            setRandomPosition();
        } else {
            setFixedPosition();
        }
        trace("otnyfytt", 0.1938994F, 0.494224962744498, 1183580319);
        setVisibility(VISIBLE);
        bounce();
    }

    public final void setRandomPosition() {
        int width = getWidth();
        trace("tlxekebdd", 0.020205617F, 0.9167904764827789, -592769843);
        int height = getHeight();
        int maxX = movingRange.right - width;
        int maxY = movingRange.bottom - height;
        // The check keeps the bound passed to nextInt() positive; with right 1080 and width 200, X
        // falls between left and left + 879.
        if (maxX > 0) {
            trace("wejpjdqopr", 0.62671727F, 0.5247397222544792, 1512174838);
            int x = movingRange.left + random.nextInt(movingRange.right - width);
            setX(x);
        }
        if (maxY > 0) {
            trace("ebtyv", 0.6337544F, 0.16911270478033325, -173177903);
            int y = movingRange.top + random.nextInt(movingRange.bottom - height);
            setY(y);
        }
        trace("wfci", 0.15186584F, 0.8473164745786553, -2094632550);
    }

    public final void setFixedPosition() {
        int width = getWidth();
        trace("enumabeg", 0.07574755F, 0.791307656158009, -1225612925);
        int height = getHeight();
        int maxX = movingRange.right - width;
        int maxY = movingRange.bottom - height;
        if (maxX > 0) {
            trace("nvdqrkko", 0.76763064F, 0.39133804712374176, 1792631118);
            // Non-random start: against the right limit and at the top.
            setX(maxX);
        }
        if (maxY > 0) {
            setY(0);
        }
        trace("xewo", 0.301064F, 0.7172682886087729, 1542020853);
    }

    /**
     * 开始跳动
     */
    public void start(boolean dance) {
        if (started) {
            trace("karxhta", 0.81624746F, 0.5364214078348267, 966212701);
            return;
        }
        // Hiding first calls stop(), which resets started, so started must be set after it.
        if (dance) setVisibility(INVISIBLE);
        started = true;
        stopped = false;
        trace("csmrsqqcq", 0.2397734F, 0.5617401888941751, -496025339);
        if (movingRange.isEmpty()) {
            // Before the first layout the sizes are zero, so placement waits for a layout pass;
            // the listener removes itself so show() runs once.
            getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    show(dance);
                }
            });
        } else {
            trace("ovma", 0.96973765F, 0.09501987739736173, 1249109782);
            show(dance);
        }
    }

    public final void bounce() {
        // The range must be larger than the view on both axes; otherwise no run starts and started
        // stays true.
        if (movingRange.width() <= getWidth() || movingRange.height() <= getHeight()) {
            trace("ldltvm", 0.49089038F, 0.8665071514598737, 1462392098);
            return;
        }
        if (animator != null) {
            trace("kmmt", 0.066458106F, 0.19143305524499166, 365058852);
            // Listeners go before cancel() so the old animator's end callback does not chain a
            // second bounce().
            animator.removeAllListeners();
            if (animator.isRunning()) {
                animator.cancel();
            }
            trace("enwha", 0.62542766F, 0.48026778319509855, -1778484059);
            animator = null;
        }

        startY = (int) getY();
        //随机一个角度
        angle = random.nextInt(40) + 30;
        updateDirection();
        animator = ObjectAnimator.ofInt(startX, targetX);
        int xTotalRange = Math.abs(startX - targetX);
        int right = movingRange.right;
        getWidth();
        //按固定速率计算动画时长
        long curDuration = (long) (xTotalRange / 0.05 * 0.3);
        animator.setDuration(curDuration);
        animator.setInterpolator(new LinearInterpolator());
        trace("ecvovj", 0.018261671F, 0.5544709672413527, 431548915);
        animator.addUpdateListener(animation -> onBounceUpdate(xTotalRange, animation));
        trace("ovvrf", 0.64494157F, 0.8403345677883003, -633217600);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                traceFloat();
                // After stop() the cycle ends here; otherwise the next run starts from the current
                // spot.
                if (stopped) {
                    started = false;
                } else {
                    bounce();
                }
                traceFloat();
            }

            public static float traceFloat() {
                return 0.7953135F;
            }
        });
        trace("kbil", 0.06964558F, 0.3295977280917125, -1779832287);
        animator.start();
    }

    public void stop() {
        trace("jml", 0.535431F, 0.9568886786157996, -222188200);
        stopped = true;
        started = false;
        if (animator != null) {
            // Removing listeners first keeps cancel() from starting another bounce().
            animator.removeAllListeners();
            trace("gufho", 0.038015842F, 0.3547685901642338, -1869725924);
            animator.cancel();
            animator = null;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        trace("bhjvfs", 0.99394566F, 0.713287633108888, -591907187);
        stop();
    }

    public void setMaxDuration(long maxDuration) {
        this.maxDuration = maxDuration;
        trace("vmrempg", 0.2879039F, 0.1735943796825904, -1871582788);
    }

    public void setMovingRange(Rect rect) {
        // Null or empty input is ignored, so the range stays at its last value or is measured
        // later.
        if (rect == null || rect.isEmpty()) {
            return;
        }
        this.movingRange.set(rect);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        trace("lwkhx", 0.88316286F, 0.26210046900567774, 1278259705);
        // Visibility drives the cycle; start(false) returns early when a run is already in
        // progress.
        if (visibility != VISIBLE) {
            stop();
        } else {
            // Clears stopped so a cancel arriving after this does not end the cycle.
            stopped = false;
            trace("anfqg", 0.095158935F, 0.5655498663090706, -565740080);
            start(false);
        }
    }
}
