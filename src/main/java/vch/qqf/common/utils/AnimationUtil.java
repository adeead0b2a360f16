package vch.qqf.common.utils;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

/**
 * With "animator duration scale" off in the developer options every ValueAnimator ends at once,
 * so an animator used as a timer fires immediately. fixDurationScale puts the scale back to 1
 * for this process when it is 0.
 */
public class AnimationUtil {

    public static void fixDurationScale() {
        try {
            Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
            field.setAccessible(true);
            if (field.getFloat(null) == 0f) {
                field.setFloat(null, 1f);
            }
        } catch (Exception e) {
            // The field is hidden API; where it cannot be reached the system scale stays.
            e.printStackTrace();
        }
    }
}
