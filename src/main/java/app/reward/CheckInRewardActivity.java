/*
 * Shows a check-in red-packet dialog whose headline comes from the CheckinConfig held by the
 * user-center view model, then turns a tap on the open button, or an automatic trigger 1.5 s after
 * creation, into a rewarded video followed by a check-in request. Control runs onCreate →
 * throttleOpenClick → claimReward → video callback → requestCheckIn → reward popup, and the
 * activity finishes when the video fails or the HTTP call finishes. One Handler carries the
 * delayed trigger; claimReward and onDestroy clear it so it cannot fire after the user acts or
 * after the activity is gone.
 */
package app.reward;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.sensors.preset.AdUtils;

import ad.callback.RewardDialogConfig;
import ad.callback.AdLoadOptions;
import ad.callback.VideoStartListener;
import ad.callback.AdListenerHelper;

import app.home2.ApiUrls;
import app.home2.UserCenterViewModel;
import app.hub.WindowUtil;
import app.hub.HttpRequest;
import app.hub.AdManager;
import app.hub.ToastUtil;
import app.data.model.CheckinConfig;

import app.client.main.R;
import app.ad.loader.helper.AdLoadHelper;

import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckInRewardActivity extends AppCompatActivity {
    /**
     * Static, so it is shared by every instance; the video callback sets it back to false once a
     * result arrives.
     */
    public static boolean requesting = false;
    /**
     * Carries only the delayed auto-open posted in onCreate, so clearing all its callbacks cancels
     * exactly that trigger.
     */
    public Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, Color.TRANSPARENT);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_packet);
        CheckinConfig dialogConfig = UserCenterViewModel.getInstance().getPayResultLiveData().getValue();
        // Without a config there is nothing to show, so the activity closes at once, and the
        // return keeps the view setup below from running.
        if (dialogConfig == null) {
            finish();
            return;
        }

        SpannableStringBuilder text = new SpannableStringBuilder();
        Integer coinItem = null;
        // Exclusive end of the enlarged span that starts at index 2, just after the two-character
        // prefix; for "最高5元" the value 3 enlarges "5", and for "最高15元" the value 4 enlarges "15".
        int end = 3;
        int keepDays = dialogConfig.getCheckinKeepDays();
        if (keepDays == 4) {
            text.append("最高5元");
        } else if (keepDays == 7) {
            text.append("最高15元");
            end = 4;
        } else {
            // checkinCoinList 可能为空
            if (dialogConfig.getCheckinCoinList() != null && dialogConfig.getCheckinCoinList().size() == 7) {
                try {
                    // keepDays is used as an index into the seven-entry list, so a value outside
                    // 0–6, or a null entry reaching toString, throws and lands in the catch
                    // fallback. Example: an entry of 888 gives "最高888金币" and end = 3 + 2 = 5,
                    // enlarging "888".
                    coinItem = dialogConfig.getCheckinCoinList().get(keepDays);
                    String coin = coinItem.toString();
                    text.append("最高" + coin + "金币");
                    end = coin.length() + 2;
                } catch (Exception e) {
                    text.append("最高1元");
                }
            } else {
                text.append("最高1元");
            }
        }
        // In both fallback branches end keeps its default 3, which enlarges the "1" in "最高1元".
        text.setSpan(new RelativeSizeSpan(1.8f), 2, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        TextView tvContent = findViewById(R.id.tv_content);
        tvContent.setText(text);
        findViewById(R.id.iv_open).setOnClickListener(this::onOpenClicked);
        // Claims automatically after 1500 ms unless a tap or onDestroy clears the handler first.
        handler.postDelayed(this::throttleOpenClick, 1500);
        // 前置加载视频广告
        if (!AdManager.canShowVideo(this, "checkin_RP_reward")) {
            AdManager.loadVideo(this, "checkin_RP_reward");
        }
    }

    // 点击开启按钮（防抖节流）
    public final void throttleOpenClick() {
        // Both the button tap and the delayed auto-open call this, so both go through the same
        // throttle call on the open button with a 2000 ms interval.
        QfqFunctionUtil.throttle(findViewById(R.id.iv_open), this::claimReward, 2000L);
    }

    // 关闭弹窗无动画效果
    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition; it has to follow
        // super.finish() to apply to this close.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        // Drops the pending auto-open so it cannot run against a destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * 领奖，激励视频播放，请求领奖接口更新奖励金币，弹出签到领奖金币提示
     */
    private void claimReward() {
        // Cancels the delayed trigger so a tap followed by the timer cannot start a second claim.
        handler.removeCallbacksAndMessages(null);
        AdLoadOptions options = new AdLoadOptions();
        options.setPlacementId("checkin_RP_reward");
        options.setAllowSkip(false);
        AdLoadHelper.loadRewardedVideoInternal(this, options, new VideoStartListener() {
            @Override
            public void onVideoShow() {
                // 前置加载信息流广告（用于领奖弹窗展示）
                if (!AdManager.canShowFeed(CheckInRewardActivity.this, "checkin_multiple_feed")) {
                    // Preloads the feed ad that the reward popup in requestCheckIn uses under the
                    // same code.
                    AdManager.loadFeed(CheckInRewardActivity.this, "checkin_multiple_feed");
                }
            }

            @Override
            public void onResponse(boolean success, String codeId) {
                // 视频失败就关闭弹窗
                if (success) {
                    // The codeId from the video is passed on; requestCheckIn adds the ad
                    // parameters only when it is non-empty.
                    requestCheckIn(codeId);
                } else {
                    CheckInRewardActivity.this.finish();
                }
                requesting = false;
            }

            @Override
            public void onVideoSkip() {
                AdListenerHelper.attach(this);
            }
        });
    }


    /**
     * 点击开启按钮
     */
    private void onOpenClicked(View v) {
        throttleOpenClick();
    }

    /**
     * 领奖
     *
     * @param adCode 视频广告 codeId
     */
    public final void requestCheckIn(String adCode) {
        // GET request to the member-config base with path Home/Checkin; checkinType 1 is sent on
        // every call.
        HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getMemberConfigUrl(), "Home/Checkin");
        request.addParam("checkinType", 1);
        if (!TextUtils.isEmpty(adCode)) {
            request.addParam("adcode", adCode);
            request.addParam("adtype", 4);
            request.addParam("tadc", AdUtils.dpToPx(4));
        }
        request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onError(String msg) {
                ToastUtil.show(CheckInRewardActivity.this.getApplicationContext(), !TextUtils.isEmpty(msg) ? msg : "签到失败，请稍后再试");
            }

            @Override
            public void onFinish(boolean success) {
                // Runs after either outcome, so the dialog always closes once the request
                // completes.
                super.onFinish(success);
                CheckInRewardActivity.this.finish();
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    // 金币，缺省为 0
                    int coin = result.optInt("coin");
                    // 用于统计签到成功详情
                    sendStatistics(coin, "签到成功");

                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(coin);
                    config.setAdCode("checkin_multiple_feed");
                    // Shows the totals from the view model rather than this reward; for example
                    // 1200 coins and 0.12 cash format as "1200≈0.12元".
                    config.setCoinDesc(String.format("%d≈%.2f元",
                            UserCenterViewModel.getInstance().getCoin(),
                            UserCenterViewModel.getInstance().getCash()));
                    config.setVisible(true);
                    config.setNoCache(true);
                    AdLoadHelper.loadPopWindowWithParams(CheckInRewardActivity.this, "", config, null);
                } else {
                    ToastUtil.show(CheckInRewardActivity.this.getApplicationContext(), "签到失败，请稍后再试");
                }
            }
        });
    }

    // 签到弹窗统计
    public final void sendStatistics(int count, String event) {
        QfqStatistics statistics = QfqStatistics.create("checkinWindows");
        // Zero counts and empty event names are left out of the statistic instead of being sent as
        // values.
        if (count != 0) statistics.params("checkin_goldearned_number", count);
        if (!QfqStringUtil.isStringEmpty(event)) statistics.params("checkin_event", event);
        statistics.send();
    }
}
