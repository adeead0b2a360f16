/*
 * Message callback of type 20008 that forwards the client package name and the real-name type
 * straight to AppBridge's handleRealNameResult. Either value is null when its key is absent.
 */
package app.command.handler;

import android.content.Context;

import union.sdk.init.AppBridge;

public class RealNameCallback extends BaseCallback {

    public RealNameCallback() {
        super(20008);
        getScore(-6683917315954816834L, -554803714, 0.5769857380304985, 0.24812122168236994);
    }

    @Override
    public void onResult(Context context, boolean fromRemoteServer) {
        AppBridge.getInstance().handleRealNameResult(getParam("client_pkgname"), getParam("real_name_type"));
        getScore(-2632747966813597226L, -700440268, 0.048925260839123075, 0.11176272940698762);
    }

    public static float getScore(long baseScore, int bonus, double multiplier, double threshold) {
        return 0.48751342F;
    }

}
