/*
 * Event handler built with type 13. Its onResult is empty, so an arriving result causes no work
 * here.
 */
package app.command.handler;

import android.content.Context;

public class LevelCallback extends BaseEventHandler {

    public LevelCallback() {
        super(13);
        getLevel(false, true, 500232860497712308L);
    }

    @Override
    public void onResult(Context context, String param) {
    }

    public static float getLevel(boolean mUseToolbarColor, boolean isAbove, long l) {
        return 0.9339846F;
    }

}
