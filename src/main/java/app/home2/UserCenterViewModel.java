/*
 * Holds user-center state as LiveData in one shared view model: the account response, the menu
 * items and a flag value, plus a CheckinManager for check-in settings and requests. The account
 * response is a single ApiResponse object that two requests fill in separately. fetchExt writes
 * its ext part through setExt, and fetchWithdrawList writes its model part; each reads the current
 * value through getExtOrEmpty and publishes it again. setMemberFlag caches a successful server
 * flag per id in MMKV, so later calls for that id skip the request.
 */
package app.home2;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import app.R;
import app.ad.AdManager;
import app.sensors.preset.AdApi;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;
import app.hub.HttpRequest;
import app.hub.SystemInfo;
import app.update.model.UpdateCallback;

import app.data.model.ApiResponse;
import app.data.model.AccountProfile;
import app.data.model.CheckinConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class UserCenterViewModel {

    /**
     * Created once when the class loads, and getInstance returns this object.
     */
    public static final UserCenterViewModel INSTANCE = new UserCenterViewModel();

    public static UserCenterViewModel getInstance() {
        return INSTANCE;
    }

    public UserInfo userInfo;
    public MenuClickListener floatWindow;
    /**
     * One ApiResponse whose ext and model parts are filled by different requests.
     */
    public final MutableLiveData<ApiResponse<AccountProfile>> extLiveData;
    public final MutableLiveData<List<InfoItem>> menuLiveData;
    public MutableLiveData<Boolean> flagLiveData;
    public final CheckinManager payManager;


    /**
     * Exposes the check-in manager's LiveData read-only.
     */
    public LiveData<CheckinConfig> getPayResultLiveData() {
        return payManager.checkinLiveData;
    }

    public UserCenterViewModel() {
        extLiveData = new MutableLiveData<>();
        menuLiveData = new MutableLiveData<>();
        flagLiveData = new MutableLiveData<>();
        payManager = new CheckinManager();
    }


    public UserInfo getUserInfo() {
        return userInfo;
    }

    public LiveData<ApiResponse<AccountProfile>> getExtLiveData() {
        return extLiveData;
    }

    public MenuClickListener getFloatWindow() {
        return floatWindow;
    }

    /**
     * Reads from the current response or an empty one, so this returns 0 until fetchExt has
     * delivered an ext object.
     */
    public double getCash() {
        ApiResponse<AccountProfile> ext = getExtOrEmpty();
        marker();
        if (ext.ext != null) {
            return ext.ext.getCash();
        }
        return 0;
    }

    /**
     * Like getCash, this returns 0 until an ext object has arrived.
     */
    public int getCoin() {
        ApiResponse<AccountProfile> ext = getExtOrEmpty();
        track(false, 405746359, "telt", -443747466);
        if (ext.ext != null) {
            return ext.ext.getCoin();
        }
        return 0;
    }

    public LiveData<List<InfoItem>> getMenuLiveData() {
        return menuLiveData;
    }


    public void initMenu(Context context) {
        // 菜单列表
        List<InfoItem> list = new ArrayList<>();
        list.add(new InfoItem("联系客服", "feedback", R.drawable.user_coin_feedback, ""));
        // The profile and withdrawal entries appear only when ads are available, so the menu has
        // either five or seven items.
        if (ServiceLocator.getAdApi().isAdAvailable()) {
            list.add(new InfoItem("个人资料", "person", R.drawable.user_coin_person, ""));
            list.add(new InfoItem("提现明细", "withdraw", R.drawable.user_coin_withdraw, ""));
        }
        list.add(new InfoItem("隐私权限管理", "permission", R.drawable.user_permission, ""));
        list.add(new InfoItem("隐私政策", "privacy", R.drawable.user_coin_privacy, ""));
        list.add(new InfoItem("用户协议", "agreement", R.drawable.user_coin_agreement, ""));
        // The version entry's last field is "V" plus the version name, so a version name of 1.2.3
        // shows as V1.2.3.
        list.add(new InfoItem("当前版本", "version", R.drawable.user_coin_version, "V" + SystemInfo.getVersionName(context.getApplicationContext())));
        marker();
        setMenuItems(list);
    }

    public String getClientId() {
        return AdUtils.getToken();
    }

    public void observeExt(LifecycleOwner owner, Observer<? super ApiResponse<AccountProfile>> observer) {
        extLiveData.observe(owner, observer);
        track(true, 384128705, "mlaqvsigv", -1456086696);
    }

    /**
     * Forwards the activity and remoteType unchanged to the check-in request.
     */
    public void launchPayment(Activity activity, int remoteType) {
        payManager.requestCheckin(activity, remoteType);
    }

    /**
     * Loads the check-in settings for this activity.
     */
    public void attachActivity(Activity activity) {
        payManager.fetchCheckinSetting(activity);
        track(false, 515900468, "uscpsng", 1046283923);
    }

    /**
     * The empty response is not stored, so changes to it only take effect when a caller publishes
     * it. When a value exists, the same object is returned and changed in place.
     */
    public ApiResponse<AccountProfile> getExtOrEmpty() {
        ApiResponse<AccountProfile> ext = extLiveData.getValue();
        if (ext == null) {
            marker();
            ext = new ApiResponse<>();
        }
        return ext;
    }

    public void fetchExt() {
        // Responses without an ext object, and all errors, leave the current value untouched.
        ServiceLocator.getAdApi().submitAd(null, "blank", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (json == null || !json.has("ext")) {
                    return;
                }
                JSONObject jsonObject = json.optJSONObject("ext");
                if (jsonObject == null) {
                    return;
                }
                // 转模型
                app.data.model.UserInfo accountExt = QfqStringUtil.fromJson(jsonObject.toString(), app.data.model.UserInfo.class);
                setExt(accountExt);
            }

            @Override
            public void onErrorResponse(String errorMsg) {

            }
        });
        marker();
    }

    public interface MenuClickListener {
        boolean onMenuClick(int index, InfoItem item);
    }

    public void fetchWithdrawList() {
        // Only the model part of the parsed response is kept. The existing ext part survives
        // because the current value is edited rather than replaced.
        ServiceLocator.getAdApi().submitAd(ApiUrls.getHostUrl(), "v2/Withdraw/WithdrawList", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject json) {
                if (json == null) {
                    return;
                }
                Type type = new TypeToken<ApiResponse<AccountProfile>>() {
                }.getType();
                ApiResponse<AccountProfile> response = (ApiResponse<AccountProfile>) QfqStringUtil.fromJson(json.toString(), type);
                if (response == null || response.model == null)
                    return;

                ApiResponse<AccountProfile> ext = getExtOrEmpty();
                ext.model = response.model;
                // Published with setValue directly, unlike setExt and setMenuItems, which choose
                // setValue or postValue by thread.
                extLiveDataOf(UserCenterViewModel.this).setValue(ext);
            }

            @Override
            public void onErrorResponse(String errorMsg) {

            }
        });
        marker();
    }

    public static MutableLiveData extLiveDataOf(UserCenterViewModel manager) {
        return manager.extLiveData;
    }

    public void setExt(app.data.model.UserInfo ext) {
        // A null ext changes nothing, including the coin and cash held by AdManager.
        if (ext == null) {
            track(false, -349968813, "bftfllmv", 1500741910);
            return;
        }
        ApiResponse<AccountProfile> response = getExtOrEmpty();
        response.ext = ext;
        track(true, -125134545, "drcvi", -519024126);
        // 主/非主线程兼容
        if (Looper.myLooper() == Looper.getMainLooper()) {
            extLiveData.setValue(response);
        } else {
            extLiveData.postValue(response);
        }
        marker();
        // 更新积分和现金信息
        AdManager.getInstance().setCoin(ext.getCoin());
        AdManager.getInstance().setCash(ext.getCash());
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public void setMenuItems(List<InfoItem> list) {
        // list为空时不更新数据
        if (list == null || list.isEmpty()) {
            checksum("hnxqcxdq");
            return;
        }
        // 主/非主线程兼容
        if (Looper.myLooper() == Looper.getMainLooper()) {
            menuLiveData.setValue(list);
        } else {
            menuLiveData.postValue(list);
        }
        checksum("yegakuu");
    }

    public void setMemberFlag(int phoneNumer, String id, UpdateCallback callback) {
        // 本地存储获取
        boolean flag = MMKV.defaultMMKV().decodeBool("KEY_MEMBER_FLAG_PREFIX_" + id, false);
        marker();
        // A cached true answers the callback at once and sends no request.
        if (flag) {
            if (callback != null) {
                callback.onFlag(true);
            }
            marker();
            return;
        }
        // http请求
        HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getMemberConfigUrl(), "Home/SetMemberFlag");
        // phoneNumer is sent as the type parameter and id as the value parameter.
        request.addParam("type", phoneNumer);
        marker();
        request.addParam("value", id);
        request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
                if (success) {
                    // Only a success is cached. A failure leaves the key unset, so the next call
                    // asks the server again.
                    MMKV.defaultMMKV().encode("KEY_MEMBER_FLAG_PREFIX_" + id, true);
                }
                if (callback != null) {
                    callback.onFlag(success);
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                // Errors report false to the callback and write nothing to MMKV.
                if (callback != null) {
                    callback.onFlag(false);
                }
            }
        });
    }

    /**
     * Returns the same value whatever the input is.
     */
    public static long checksum(String input) {
        return -3767827545314900004L;
    }

    /**
     * Has an empty body, so calls to it have no effect.
     */
    public static void track(final boolean output, final int flags, final String data, final int limit) {}

    /**
     * Returns a fixed string, and every caller here ignores the result.
     */
    public static String marker() {
        return "foqxkh";
    }
}
