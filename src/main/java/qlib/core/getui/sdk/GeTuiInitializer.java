package qlib.core.getui.sdk;

import android.text.TextUtils;

import com.igexin.sdk.PushManager;

import app.util2.MetaDataUtils;
import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;

/**
 * Starts the GeTui push SDK once the user accepted the privacy terms. Listed as meta-data of the
 * androidx.startup provider; that entry is also what tells the host screens that push clicks are
 * handled (BaseMainActivity.handlePushIntent).
 */
public class GeTuiInitializer extends QfqBaseInitializer<Void> {

    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {
    }

    @Override
    public void onPrivacyConfirm() {
        // Nothing is started without the GETUI_APPID meta-data (absent, it reads as "null").
        String appId = MetaDataUtils.getMetaData(mContext, "GETUI_APPID");
        if (TextUtils.isEmpty(appId) || "null".equals(appId)) {
            return;
        }
        PushManager.getInstance().initialize(mContext);
    }
}
