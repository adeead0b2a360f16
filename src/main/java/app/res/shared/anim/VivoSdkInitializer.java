/*
 * Once privacy consent is confirmed, reads the VIVO_UNION_APPID manifest meta-data and, if
 * present, starts SwitchPolicyManager's SDK with an enabled InitCallback; the QFQ init-success
 * hook does nothing.
 */
package app.res.shared.anim;

import android.text.TextUtils;

import app.union.sdk.api.InitCallback;
import union.sdk.init.SwitchPolicyManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import app.hub.SystemInfo;

public class VivoSdkInitializer extends QfqBaseInitializer<Void> {
    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {
    }

    @Override
    public void onPrivacyConfirm() {
        String vivoAppId = SystemInfo.getMetaData(mContext, "VIVO_UNION_APPID");
        // A missing or empty app id skips SDK start-up entirely.
        if (TextUtils.isEmpty(vivoAppId)) {
            return;
        }
        // Any exception from initSdk is swallowed, so a failed start never escapes
        // onPrivacyConfirm.
        try {
            InitCallback initCallback = new InitCallback();
            initCallback.setEnabled(true);
            SwitchPolicyManager.getInstance().initSdk(mContext, vivoAppId, false, initCallback);
        } catch (Exception e) {
            return;
        }
    }
}
