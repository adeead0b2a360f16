package app.sdk.core.ui.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.stream.IntStream;

import qfq.ads.view.DividerView;

/** The page's swipe-back layout and the divider panel. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SlidingLayoutTest {

    /** A drag to the right from x 100 through the given points, released at the last one 10 ms apart. */
    private static boolean openAfter(int... xs) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout page = new FrameLayout(activity);
        SlidingLayout sliding = new SlidingLayout(activity);
        page.addView(sliding, new FrameLayout.LayoutParams(300, 300));
        activity.setContentView(page);
        shadowOf(Looper.getMainLooper()).idle();
        sliding.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int i = 0; i < xs.length; i++) {
            int action = i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            sliding.dispatchTouchEvent(MotionEvent.obtain(0, 10L * (i + 1), action, xs[i], 100, 0));
        }
        return sliding.menuOpen;
    }

    @Test
    public void aFastFlingOpensOnlyInTheOpeningDirection() {
        assertTrue(openAfter(130, 160, 190, 220));
        // out to 300, held there for 200 ms, then flung back
        assertFalse(openAfter(IntStream.concat(IntStream.of(200), IntStream.concat(IntStream.generate(() -> 300).limit(21),
                IntStream.of(270, 240, 210, 180, 150, 120, 110, 105))).toArray()));
    }

    @Test
    public void theDividerPanelDrawsItself() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(new DividerView(activity).willNotDraw());
    }
}
