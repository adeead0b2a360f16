/*
 * Loads the check-in configuration from the member-config service and, based on its flags, loads a
 * feed ad, shows the check-in feed ad, or opens the newcomer or check-in activity. checkinLiveData
 * caches the last parsed config, so fetchCheckinSetting reuses it instead of asking again.
 * lastCheckinTime limits newcomer handling to once per 600000 ms (ten minutes). requestCheckin
 * also writes MMKV flags saying whether the newcomer and check-in feeds should be cached, and sets
 * the user-center flagLiveData to true when no newcomer page was opened.
 */
package app.home2;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import com.tencent.mmkv.MMKV;

import app.sensors.preset.ServiceLocator;
import app.sensors.preset.AdApi;

import app.hub.HttpRequest;
import app.hub.AdManager;

import app.data.model.CheckinConfig;
import app.reward.NewcomerRewardActivity;
import app.reward.CheckInActivity;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

public class CheckinManager {

    /**
     * Holds the last config that parsed successfully; fetchCheckinSetting treats any non-null
     * value as current and never refreshes it.
     */
    public MutableLiveData<CheckinConfig> checkinLiveData = new MutableLiveData<>();
    /**
     * Epoch milliseconds of the last newcomer page launch. It starts at 0, so the first ten-minute
     * check always passes, and only requestCheckin updates it.
     */
    public long lastCheckinTime;
    /**
     * When null, NewcomerRewardActivity is launched instead; checkinActivityClass falls back to
     * CheckInActivity in the same way.
     */
    public Class<? extends Activity> feedActivityClass;
    public Class<? extends Activity> checkinActivityClass;

    public final void openFeed(Activity activity) {
        AdManager.loadFeed(activity, "np_feed");
    }


    /**
     * 签到处理
     */
    public final void handleCheckinStatus(Activity activity, CheckinConfig checkinCfg) {
        // Example: firstStatus 1 with the last launch five minutes ago fails the time test, so
        // control drops to the check-in branch and shows the check-in feed ad if check-in is open
        // and checkinRemain is greater than 0.
        if (checkinCfg.getFirstStatus() == 1 && System.currentTimeMillis() - lastCheckinTime > 600000) {
            // 展示信息流
            openFeed(activity);
        } else if (checkinCfg.isCheckinIsOpen() && checkinCfg.getCheckinRemain() > 0) {
            CheckInActivity.showFeedAd(activity);
        }
    }

    public void fetchCheckinSetting(Activity activity) {
        if (!ServiceLocator.getAdApi().isAdAvailable()) {
            return;
        }

        // Reuses the cached config; the network is used only while nothing has been cached yet.
        if (checkinLiveData.getValue() != null) {
            handleCheckinStatus(activity, checkinLiveData.getValue());
        } else {

            HttpRequest.newPost(ApiUrls.getMemberConfigUrl(), "Home/GetCheckinSetting")
                    .send(new HttpRequest.ApiCallback<CheckinConfig>(CheckinConfig.class) {
                        @Override
                        public void onSuccess(CheckinConfig checkinCfg) {
                            // A null result leaves the LiveData empty, so the next call sends the
                            // request again.
                            if (checkinCfg == null) {
                                return;
                            }

                            checkinLiveData.setValue(checkinCfg);
                            handleCheckinStatus(activity, checkinCfg);
                        }
                    });
        }
    }

    /**
     * 拉取签到配置，按需打开新人或签到界面
     *
     * @param requestCode 请求码
     */
    public void requestCheckin(Activity activity, int requestCode) {
        // Even with ads unavailable, the same flag is raised that is sent when no window opens.
        if (!ServiceLocator.getAdApi().isAdAvailable()) {
            UserCenterViewModel.getInstance().flagLiveData.setValue(true);
            return;
        }

        ServiceLocator.getAdApi().submitAd(ApiUrls.getMemberConfigUrl(), "Home/GetCheckinSetting", null, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject response) {
                CheckinConfig checkinCfg = null;
                boolean hasWindow = false;
                // A missing status reads as -1 and is treated like any non-zero failure status.
                if (response != null && response.optInt("status", -1) == 0) {
                    JSONObject config = response.optJSONObject("model");
                    if (config != null) {
                        checkinCfg = QfqStringUtil.fromJson(config.toString(), CheckinConfig.class);

                        if (checkinCfg != null) {
                            checkinLiveData.setValue(checkinCfg);
                            // The config is cached even when the activity is gone, but the UI
                            // steps and MMKV writes are skipped.
                            if (activity != null && !activity.isFinishing()) {
                                if (checkinCfg.getFirstStatus() == 1) {
                                    // Reads with a default of true and writes only when the stored
                                    // value is false, so the key ends up true either way.
                                    if (!MMKV.defaultMMKV().decodeBool("need_cache_newcommer_feed", true)) {
                                        MMKV.defaultMMKV().encode("need_cache_newcommer_feed", true);
                                    }
                                    // The feed loads on every newcomer response; only the page
                                    // launch below waits for the ten-minute gap.
                                    openFeed(activity);
                                    // 打开页面
                                    if (System.currentTimeMillis() - lastCheckinTime > 600000) {
                                        Intent intent = new Intent(activity, feedActivityClass == null ? NewcomerRewardActivity.class : feedActivityClass);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                        activity.startActivityForResult(intent, requestCode);
                                        // Marks that a window opened, which suppresses the
                                        // check-in feed ad, the auto-opened check-in page and the
                                        // flag update below.
                                        hasWindow = true;
                                        lastCheckinTime = System.currentTimeMillis();
                                    }
                                } else {
                                    MMKV.defaultMMKV().encode("need_cache_newcommer_feed", false);
                                }

                                if (checkinCfg.isCheckinIsOpen() && checkinCfg.getCheckinRemain() > 0) {
                                    if (!hasWindow) {
                                        CheckInActivity.showFeedAd(activity);
                                    }
                                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", true);
                                } else {
                                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                                }

                                if (checkinCfg.isAutoEjectWindow()) {
                                    // The check-in page auto-opens only when the countdown is
                                    // exactly 0, remaining checks are above 0, and no newcomer
                                    // page opened in this response. It uses the same requestCode.
                                    if (checkinCfg.isCheckinIsOpen() && checkinCfg.getCheckinCountdown() == 0 && checkinCfg.getCheckinRemain() > 0) {
                                        if (!hasWindow) {
                                            Intent intent = new Intent(activity, checkinActivityClass == null ? CheckInActivity.class : checkinActivityClass);
                                            intent.putExtra("isLatestData", true);
                                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                            activity.startActivityForResult(intent, requestCode);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Opening the check-in page automatically does not set hasWindow, so the flag is
                // still raised in that case.
                if (!hasWindow) {
                    UserCenterViewModel.getInstance().flagLiveData.setValue(true);
                }
            }

            @Override
            public void onErrorResponse(String error) {
                // A failed request raises the flag the same way an empty response does.
                UserCenterViewModel.getInstance().flagLiveData.setValue(true);
            }
        });
    }

}
