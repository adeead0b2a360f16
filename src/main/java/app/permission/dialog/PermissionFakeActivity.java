package app.permission.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

public class PermissionFakeActivity extends FakeActivityBase {
    public AlertDialog dialog;

    public PermissionFakeActivity(Activity ctx, Map p) {
        super(ctx, p);
        traceSeed(2386068204360695876L);
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        AlertDialog local = dialog;
        if (local != null) {
            local.setOnCancelListener(null);
            emptySeed();
            dialog.dismiss();
        }
    }

    @Override
    public void onCreate() {
        getWindow().requestFeature(1);
        stateSeed(1325641836, -1578059122, -1130662800703668556L, true);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        showPermissionDialog();
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] perms, int[] grants) {
        super.onRequestPermissionsResult(code, perms, grants);
        stateSeed(847926695, -256945119, 8628120541933308897L, false);
        if (code == 9527) {
            finishActivity();
        }
    }

    public final void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, Build.VERSION.SDK_INT < 21 ? android.R.style.Theme_DeviceDefault_Dialog : android.R.style.Theme_Material_Light_Dialog_Alert);
        mixSeed(0.9674179038698263, "", -2031745686, 340078427740042307L);
        AlertDialog.Builder step2 = builder.setTitle("");
        AlertDialog.Builder step3 = step2.setMessage("我们需要获取存储权限，方便您在切换游戏时，记录上一次登录的账号，无需重复输入账号即可一键登录。");
        if (params != null && "true".equals(params.get("STATE_DIALOG"))) {
            mixSeed(0.6052700562127724, "", 773468520, -5734541553183362883L);
            AlertDialog.Builder comp = step3.setPositiveButton("", new ConfirmClickListener(this));
            AlertDialog.Builder neg = comp.setNegativeButton("", new DenyClickListener(this));
            emptySeed();
            dialog = neg.create();
        } else {
            AlertDialog.Builder comp = step3.setPositiveButton("", new ConfirmDialogListener(this));
            NonVivoConfirmListener negative = new NonVivoConfirmListener(this);
            emptySeed();
            AlertDialog.Builder neg = comp.setNegativeButton("", negative);
            floatSeed("");
            dialog = neg.create();
        }
        dialog.setCanceledOnTouchOutside(false);
        traceSeed(900591594485237327L);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static AlertDialog getDialog(PermissionFakeActivity page) {
        return page.dialog;
    }

    public static void resetState(PermissionFakeActivity page) {
        page.openAppSettings();
    }

    public final void openAppSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        mixSeed(0.7500686325375732, "", -774076555, 5945695110199845901L);
        intent.setFlags(0x10000000);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivity(intent);
        floatSeed("");
    }

    public static int stateSeed(int first, int second, long salt, boolean toggle) {
        return -1961480441;
    }

    public static String traceSeed(long salt) {
        return "";
    }

    public static float floatSeed(String label) {
        return 0.5977183F;
    }

    public static void emptySeed() {
    }

    public static double mixSeed(double intensity, String mode, int flag, long salt) {
        return 0.5664555854464923;
    }
}
