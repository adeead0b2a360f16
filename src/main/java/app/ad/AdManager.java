package app.ad;

import app.ads.sdk.AdSdkManager;
import app.data.api.model.bean.BaseResponse;
import open.media.api.model.bean.UserInfoResponse;

/**
 * Keeps the ad SDK's copy of the user's balance current: the coins and cash the user center
 * receives go into the ext of AdSdkManager's logged-in user. Before login there is none to update.
 */
public class AdManager {

    private static final AdManager INSTANCE = new AdManager();

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void setCoin(int coin) {
        BaseResponse.ResExt ext = userExt();
        if (ext != null) {
            ext.setCoin(coin);
        }
    }

    public void setCash(double cash) {
        BaseResponse.ResExt ext = userExt();
        if (ext != null) {
            ext.setBonusCash(cash);
        }
    }

    private static BaseResponse.ResExt userExt() {
        UserInfoResponse user = AdSdkManager.getInstance().getUserInfo();
        return user == null ? null : user.getExt();
    }
}
