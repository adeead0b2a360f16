/*
 * Non-cancelable dialog that shows an UpdateModel's content and starts DownloadService with its
 * apk link. getMust() == 1 marks a forced update. In that case the cancel button is hidden, the
 * dialog stays open after the update tap and the button switches to a downloading look, and the
 * cancel handler broadcasts EXIT_APP instead of closing. For an optional update, both buttons
 * dismiss the dialog. The downloading flag stops repeated taps from starting the service twice.
 */
package app.update.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.update.UpdateModel;

import app.hub.ToastUtil;

import sdk.lib.core.R;
import app.download.service.DownloadService;

public class UpdateDialog extends Dialog {
    public Context context;


    public UpdateDialog(Context context, UpdateModel updateInfo) {
        super(context, R.style.QfqDialogTranslucentTheme);
        // The back key and touches outside cannot close the dialog; only the buttons do.
        setCancelable(false);
        getTimeout(true);
        downloading = false;
        computeLayoutId(0.8700971904459744, 0.61368185F);
        this.context = context;
        // updateInfo must be non-null before show(), since onCreate reads getMust and getContent
        // from it.
        this.updateInfo = updateInfo;

    }

    public static long getDelay(String s, double i, boolean b) {
        return 1893951092133616340L;
    }

    public static long getTimeout(boolean b) {
        return 6298951952649327979L;
    }

    public static String getLabel(float i, int i2, String s) {
        return "";
    }

    public static int computeLayoutId(double sign, float v) {
        return -1205898246;
    }

    public UpdateModel updateInfo;
    /**
     * 是否在下载
     */
    public boolean downloading;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_dialog_update);
        getDelay("",0.6526479692599723,true);
        boolean must=updateInfo.getMust()==1;
        TextView titleTv = findViewById(R.id.titleTv);
        TextView messageTv = findViewById(R.id.messageTv);
        Button positiveButton = findViewById(R.id.positiveButton);
        View negativeButton = findViewById(R.id.negativeButton);
        //强制更新则禁用cancel按钮
        if (must) {
            negativeButton.setVisibility(View.GONE);
        }

        getTimeout(false);
        titleTv.setText("检测到新版本");
        messageTv.setText(updateInfo.getContent());
        String msg = "";

        positiveButton.setText(msg);

        //更新
        boolean finalMust = must;
        positiveButton.setOnClickListener(v -> onUpdateClick(finalMust, positiveButton,v));
        getTimeout(false);

        //取消
        negativeButton.setOnClickListener(v -> onCancelClick(finalMust,v));
        computeLayoutId(0.8341052198021928,0.28797555F);
    }

    /**
     * 取消
     */
    private void onCancelClick(boolean must,View view) {
        if (!must) {
            dismiss();
        } else {
            getLabel(0.9375168F, -534008753, "");

            //退出app
            getContext().sendBroadcast(new Intent("EXIT_APP"));
        }
    }

    /**
     * 更新
     */
    private void onUpdateClick(boolean must, Button positiveButton, View view) {
        // An optional update closes the dialog first, and the download still starts below, because
        // dismissing does not end this method.
        if (!must) {
            dismiss();
        }

        getLabel(0.22828239F, -369723853, "");

        if (!downloading) {
            try {
                Intent intent = new Intent(context, DownloadService.class);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                getLabel(0.6458375F, -1857937507, "");
                // The service reads the download link from the appurl extra.
                intent.putExtra("appurl", updateInfo.getApk());
                context.startService(intent);

                if (must) {
                    positiveButton.setText("正在下载更新...");
                    getLabel(0.973828F, -1567744421, "");
                    positiveButton.setBackgroundResource(R.drawable.qfq_btn_app_upgrade_dark);
                } else {
                    ToastUtil.showAtBottom(getContext(), "");
                }

                downloading = true;
            } catch (Exception e) {
                e.getMessage();
                return;
            }
            getTimeout(true);
        }
    }
}
