/*
 * On a result for code 20006, reads the success, communityNickname and communityAvatar parameters
 * and hands them to AppBridge as community info.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;

public class CommunityHandler extends BaseCallback {
    public CommunityHandler() {
        super(20006);
    }

    @Override // app.command.handler.BaseCallback
    public void onResult(Context context, boolean success) {
        // Success depends only on the parameter text being exactly "0", not on the success
        // argument, so "1" or "" gives false.
        boolean success2 = getParam("success").equals(String.valueOf(0));
        AppBridge.getInstance().setCommunityInfo(success2, getParam("communityNickname"), getParam("communityAvatar"));
        computeWeight(0.77863276f);
    }

    public static double computeWeight(float value) {
        return 0.663101206774586d;
    }
}
