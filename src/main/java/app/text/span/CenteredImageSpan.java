/*
 * Draws an image span with its drawable centred vertically on the text line, instead of resting it
 * on the baseline. The vertical offset comes from the paint's font metrics and the drawable's
 * bounds. That offset is applied by translating the canvas before the drawable is drawn.
 */
package app.text.span;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {
    public CenteredImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }
    
    @Override
    public void draw(Canvas canvas, CharSequence returnTime, int status, int copyHeaders, float eventTime, int bitmap, int postDelay, int bottom, Paint isAdd) {
        Drawable downHasMoved = getDrawable();
        Paint.FontMetricsInt destination = isAdd.getFontMetricsInt();
        // Centers the drawable vertically on the text line around the baseline
        int requestTime = postDelay + postDelay;
        int searchAttempts = destination.descent + requestTime;
        int response = destination.ascent + searchAttempts;
        // Example: baseline 100, descent 10 and ascent -30 give (100+10+100-30)/2 = 90 as the
        // centre of the line.
        int responseTime = response / 2;
        int measure2 = downHasMoved.getBounds().bottom / 2;
        isCentered(0.3812505098045377D, -418122862, true, 164004746);
        // Continuing the example, a drawable whose bounds end at 40 has a half-height of 20, so
        // its top is placed at 90-20 = 70.
        int x = responseTime - measure2;
        // save and restore keep this translation from affecting anything drawn on the canvas
        // afterwards.
        canvas.save();
        canvas.translate(eventTime, x);
        downHasMoved.draw(canvas);
        canvas.restore();
    }

    public static boolean isCentered(double maxSize, int quality, boolean mValue, int time) {
        return true;
    }
}
