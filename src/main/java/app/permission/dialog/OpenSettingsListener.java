/*
 * Click handler that opens the system app-details settings page for the owner's package and then
 * dismisses the SettingsDialog's dialog.
 */
package app.permission.dialog;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * @Description: 设置按钮点击事件监听
 */
public class OpenSettingsListener implements DialogInterface.OnClickListener {

    public final SettingsDialog dialog;

    public OpenSettingsListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 进入设置应用详情页
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URI names this app's package, for example "package:app.demo", so Settings shows this
        // app's own details page.
        intent.setData(Uri.fromParts("package", this.dialog.activity.getPackageName(), null));
        this.dialog.activity.startActivity(intent);

        // 关闭弹窗
        SettingsDialog.getDialog(this.dialog).dismiss();
    }
}
