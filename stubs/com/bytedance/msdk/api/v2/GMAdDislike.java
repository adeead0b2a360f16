// Stand-in for the GroMore dislike dialog (com.bytedance.msdk.api.v2.GMAdDislike): a plain list dialog with the one choice "Close".
package com.bytedance.msdk.api.v2;

import android.app.Activity;
import android.app.AlertDialog;

public class GMAdDislike {
    private final Activity activity;
    private GMDislikeCallback callback;

    public GMAdDislike(Activity activity) {
        this.activity = activity;
    }

    public void setDislikeCallback(GMDislikeCallback callback) {
        this.callback = callback;
    }

    /** Shown: onShow; picking "Close": onSelected(0, "Close"); backing out: onCancel. */
    public void showDislikeDialog() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(new String[]{"Close"}, (d, which) -> {
                    if (callback != null) {
                        callback.onSelected(which, "Close");
                    }
                })
                .setOnCancelListener(d -> {
                    if (callback != null) {
                        callback.onCancel();
                    }
                })
                .create();
        dialog.setOnShowListener(d -> {
            if (callback != null) {
                callback.onShow();
            }
        });
        dialog.show();
    }
}
