package app.res.shared.anim;

import android.text.TextUtils;

import b.q.i.z.m_2;
import b.q.i.z.w;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import app.hub.SystemInfo;

public class VivoSdkInitializer extends QfqBaseInitializer<Void> {
    @Override
    public void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo) {
    }

    @Override
    public void onPrivacyConfirm() {
        // Nothing is initialized when the app id metadata is missing or empty.
        String vivoAppId = SystemInfo.getMetaData(mContext, "VIVO_UNION_APPID");
        if (TextUtils.isEmpty(vivoAppId)) {
            return;
        }
        // Any exception from SDK init is swallowed, so privacy confirmation continues regardless.
        try {
            m_2 initCallback = new m_2();
            initCallback.g(true);
            w.b(mContext, vivoAppId, false, initCallback);
            String initLog = "initSdk:" + vivoAppId;
        } catch (Exception e) {
            return;
        }
    }
}
