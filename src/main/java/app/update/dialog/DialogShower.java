/*
 * Contract for showing the update prompt over an activity; DefaultDialogShower is the shown
 * implementation.
 */
package app.update.dialog;

import android.app.Activity;

public interface DialogShower {
    void show(Activity activity, boolean showOnUpToDate);

}
