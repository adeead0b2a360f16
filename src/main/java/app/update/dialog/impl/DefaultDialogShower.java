/*
 * Fetches update data from the config loader given by ServiceLocator and decides inside the
 * callback what to show. With no model or no apk, a toast shows the current version name, but only
 * when showOnUpToDate is set. A model with an ignore value of 1 shows nothing, and a model with an
 * apk opens an UpdateDialog. Exceptions thrown while starting the fetch are printed and dropped.
 */
package app.update.dialog.impl;

import android.app.Activity;
import android.text.TextUtils;

import app.sensors.preset.ServiceLocator;
import app.update.dialog.DialogShower;
import app.hub.SystemInfo;
import app.hub.ToastUtil;
import app.update.ui.UpdateDialog;

public class DefaultDialogShower implements DialogShower {

    @Override
    public void show(final Activity activity, final boolean showOnUpToDate) {
        try {
            ServiceLocator.getConfigLoader().fetchUpdate(model -> {
                // The model comes through a callback that may run after the activity has finished,
                // and in that case nothing is shown.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                isInstalling();

                if ((model == null || TextUtils.isEmpty(model.getApk())) && showOnUpToDate) {
                    String currVersion = SystemInfo.getVersionName(activity.getApplicationContext());
                    ToastUtil.show(activity.getApplicationContext(), "" + currVersion);
                    return;
                }
                isInstalling();
                // Example: a model with an empty apk and showOnUpToDate false gets past the check
                // above and this ignore check, and then shows nothing at the apk check below.
                if (model == null || model.getIgnore() == 1) {
                    return;
                }
                if (model != null && !TextUtils.isEmpty(model.getApk())) {
                    isSilentMode();
                    new UpdateDialog(activity, model).show();
                }
            });
        } catch (Exception e) {
            formatTag(true, 0.48007637F, 2093535126, "");
            e.printStackTrace();
        }
    }

    public static String formatTag(boolean z, float f, int i, String str) {
        return "";
    }

    public static boolean isSilentMode() {
        return false;
    }


    public static boolean isInstalling() {
        return false;
    }
}
