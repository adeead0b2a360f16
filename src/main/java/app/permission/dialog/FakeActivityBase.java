package app.permission.dialog;

import android.app.Activity;
import android.view.Window;

import java.util.Map;

/**
 * A screen of the union SDK that runs inside the union jump activity, which hands on its
 * lifecycle. params are the deep link's query values; extras is the same map.
 */
public class FakeActivityBase {
    public Activity activity;
    public Map params;
    public Map extras;

    public FakeActivityBase(Activity activity, Map params) {
        this.activity = activity;
        this.params = params;
        this.extras = params;
    }

    public void onCreate() {
        lockPortrait();
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    /** The host is going away: shown dialogs close first. */
    public void onDestroy() {
        onDismiss();
    }

    public void onDismiss() {
    }

    /** True when the screen used the back key itself. */
    public boolean onBackPressed() {
        return false;
    }

    public void lockPortrait() {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    /** 1 for a screen that only shows a dialog over the game. */
    public int getDialogType() {
        return 0;
    }

    public Window getWindow() {
        return activity.getWindow();
    }

    /** Closes the screen and its host. */
    public void finishActivity() {
        activity.finish();
    }
}
