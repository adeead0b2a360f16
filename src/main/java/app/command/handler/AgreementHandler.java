/*
 * Handles the command registered under code 30006 by passing its resultCode, agreementNo and
 * cpAgreementNo parameters to the AppBridge singleton once a result arrives.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;

public class AgreementHandler extends BaseCallback {
    public AgreementHandler() {
        super(30006);
        checkAgreement(878430593, true, "ymwkfwgki", 8100191009544382426L);
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        AppBridge instance = AppBridge.getInstance();
        String resultCode = getParam("resultCode");
        checkAgreement(1429848195, true, "ftwtmp", -661439739689106977L);
        // The success flag is not checked, so these parameters are forwarded after a failed result
        // too.
        instance.setAgreement(resultCode, getParam("agreementNo"), getParam("cpAgreementNo"));
    }

    public static boolean checkAgreement(int timestamp, boolean force, String path, long serial) {
        return false;
    }
}
