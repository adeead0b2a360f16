/*
 * Shows a seven-day check-in reward screen driven by a CheckinConfig from the shared
 * UserCenterViewModel, and runs the check-in flows that end in a server call, a reward dialog and
 * closing the screen. onCreate requests fresh data and observes it; each accepted non-null value
 * with check-in open is stored in checkinInfo, and bindCheckinInfo redraws the day grid, buttons
 * and countdown from it, so the later UI and click methods read that field. The red-packet path
 * (button, or automatic after 5 s) runs triggerCheckin, startRedPacketResult, a non-skippable
 * rewarded video and then requestCheckinWithAd. The normal path runs doNormalCheckin and a reward
 * dialog, and can go on through showRewardVideo with a server key to submitMultipleDo to double
 * the reward. One Handler carries the rotating broadcast, the auto check-in and the delayed video,
 * and onDestroy clears it along with the countdown timer.
 */
package app.reward;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tencent.mmkv.MMKV;

import com.app.main.R;
import app.ad.loader.helper.AdLoadHelper;
import app.data.model.CheckinConfig;

import app.sensors.preset.AdApi;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;

import ad.callback.AdListenerHelper;
import ad.callback.AdLoadOptions;
import ad.callback.RewardDialogConfig;
import ad.callback.VideoStartListener;

import app.home2.ApiUrls;
import app.home2.UserCenterViewModel;

import app.hub.AdManager;
import app.hub.DisplayUtils;
import app.hub.DurationFormatter;
import app.hub.HttpRequest;
import app.hub.ToastUtil;
import app.hub.WindowUtil;

import common.ui.sdk.widget.round.layout.corner.RoundFrameLayout;

import java.lang.ref.WeakReference;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import vch.qqf.common.QfqStatistics;
import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

public class CheckInActivity extends AppCompatActivity {


    public TextView broadcastView;
    /**
     * Day views are indexed by day minus one, so index 0 is day 1 and index 6 is day 7;
     * updateDayViews relies on all three arrays having seven entries in the same order.
     */
    public ImageView[] dayBgViews;
    public TextView[] dayStateViews;
    public LottieAnimationView[] dayLottieViews;
    public TextView checkInInfoView;
    public ImageButton closeBtn, redPacketBtn;
    public Button btnNormal;
    public RoundFrameLayout adContainer;
    public LinearLayout parentLayout;
    /**
     * Latest accepted check-in data, null until a value passes onCheckinInfoChanged; canCheckinNow
     * treats null as not available, but reportCheckinStat, updateCountdown and updateRedPacketBtn
     * read it without a null check, so they must run only after it is set.
     */
    public CheckinConfig checkinInfo;
    /**
     * Only one timer is kept; updateCountdown cancels the previous one before starting another so
     * two timers never write the same text view.
     */
    public CountDownTimer countDownTimer;
    /**
     * Seconds until the next broadcast line, drawn from 2 to 5 on each round.
     */
    public int randomDelaySec = 0;
    public Handler handler = new Handler();
    /**
     * Kept so a rebind or a button click can remove the pending 5-second auto check-in before it
     * fires.
     */
    public Runnable autoCheckinRunnable;
    /**
     * Handed to ad and dialog helpers in place of the activity itself; get() may return null once
     * the activity has been collected.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Kept so each broadcast round removes the previous pending round before scheduling the next,
     * leaving at most one in the queue.
     */
    public Runnable randomRunnable;
    /**
     * While false, the next value delivered to the observer is discarded instead of bound;
     * onCheckinInfoChanged sets it to true on that discard.
     */
    public boolean skipFirstData;
    /**
     * Copied from checkinInfo on each accepted value; decides whether the red-packet button shows
     * and how btnNormal is styled.
     */
    public boolean displayRpBtn;

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        WindowUtil.setStatusBarColor(this, Color.TRANSPARENT);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfq_check_in_3);
        activityRef = new WeakReference<>(CheckInActivity.this);
        // findViews must run before startRandomBroadcast, which writes straight into
        // broadcastView.
        findViews();

        startRandomBroadcast();
        Intent intent = getIntent();
        if (intent != null) {
            // With isLatestData true, skipFirstData is already true and no new request is made, so
            // the first delivered value is bound as it is.
            skipFirstData = intent.getBooleanExtra("isLatestData", false);
        }
        if (!skipFirstData) {
            // Without that extra, a value already held by the LiveData makes skipFirstData false,
            // so the observer drops that first delivery and binds the one produced by
            // launchPayment; if the held value is null, skipFirstData stays true and the next
            // delivery is kept.
            skipFirstData = UserCenterViewModel.getInstance().getPayResultLiveData().getValue() == null;
            UserCenterViewModel.getInstance().launchPayment(null, 0);
        }
        // 监听签到信息返回结果
        UserCenterViewModel.getInstance().getPayResultLiveData().observe(this, checkinConfig -> onCheckinInfoChanged(checkinConfig));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Removing every callback stops the broadcast loop, a pending auto check-in and the
            // delayed reward video from touching views after destruction.
            handler.removeCallbacksAndMessages(null);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static void showFeedAd(Activity activity) {
        AdManager.loadFeed(activity, "checkin_feed");
    }

    public final void findViews() {
        broadcastView = findViewById(R.id.broastTv);
        closeBtn = findViewById(R.id.iv_close);
        dayBgViews = new ImageView[]{
                findViewById(R.id.iv_day1_bg),
                findViewById(R.id.iv_day2_bg),
                findViewById(R.id.iv_day3_bg),
                findViewById(R.id.iv_day4_bg),
                findViewById(R.id.iv_day5_bg),
                findViewById(R.id.iv_day6_bg),
                findViewById(R.id.iv_day7_bg)
        };
        dayLottieViews = new LottieAnimationView[]{
                findViewById(R.id.lv_day1),
                findViewById(R.id.lv_day2),
                findViewById(R.id.lv_day3),
                findViewById(R.id.lv_day4),
                findViewById(R.id.lv_day5),
                findViewById(R.id.lv_day6),
                findViewById(R.id.lv_day7)
        };
        dayStateViews = new TextView[]{
                findViewById(R.id.tv_day1_state),
                findViewById(R.id.tv_day2_state),
                findViewById(R.id.tv_day3_state),
                findViewById(R.id.tv_day4_state),
                findViewById(R.id.tv_day5_state),
                findViewById(R.id.tv_day6_state),
                findViewById(R.id.tv_day7_state)
        };
        checkInInfoView = findViewById(R.id.tv_check_in_info);
        // The info line starts hidden; updateCountdown shows it only when check-in is not
        // available now.
        checkInInfoView.setVisibility(View.GONE);
        redPacketBtn = findViewById(R.id.btn_red_packet);
        btnNormal = findViewById(R.id.btn_normal);
        adContainer = findViewById(R.id.ad_container);
        parentLayout = findViewById(R.id.ll_parent);
    }

    private void onCheckinInfoChanged(CheckinConfig checkinConfig) {
        if (!skipFirstData) {
            skipFirstData = true;
            return;
        }

        // A null value is ignored and leaves the current UI as it is; when the config reports
        // check-in closed, the screen finishes without drawing anything.
        if (checkinConfig != null) {
            checkinInfo = checkinConfig;
            if (!checkinInfo.isCheckinIsOpen()) {
                finish();
                return;
            }
            displayRpBtn = checkinInfo.isDisplayRPBtn();
            bindCheckinInfo();
        }
    }

    public final void bindCheckinInfo() {
        if (checkinInfo == null) {
            return;
        }
        // This method runs again when the countdown ends, so the feed ad load, the listeners and
        // the display stat at the end repeat on each rebind.
        AdLoadHelper.loadFeedAd(activityRef.get(), adContainer, "checkin_feed", null);

        // The close button shows only when getCheckinCloseAble returns exactly 1; any other value
        // hides it.
        closeBtn.setVisibility(checkinInfo.getCheckinCloseAble() == 1 ? View.VISIBLE : View.GONE);
        closeBtn.setOnClickListener(this::onCloseClicked);
        updateCheckinUi(checkinInfo.getCheckinKeepDays());
        setupRedPacketBtn();
        updateCountdown();
        updateRedPacketBtn();

        if (checkinInfo.isIsautocheckin()) {
            // Removing the old runnable first keeps at most one auto check-in pending when
            // bindCheckinInfo runs more than once, for example after the countdown finishes.
            if (autoCheckinRunnable != null) {
                handler.removeCallbacks(autoCheckinRunnable);
            }
            handler.postDelayed(autoCheckinRunnable = this::onAutoCheckin, 5000);
        }

        reportCheckinStat(0, "签到弹窗展示");
        AdManager.loadFeed(activityRef.get(), "checkin_multiple_feed");
    }

    /**
     * Clearing the handler before finishing stops the 5-second auto check-in and the broadcast
     * loop from running while the activity winds down.
     */
    private void onCloseClicked(View view) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        reportCheckinStat(0, "关闭按钮点击");
        finish();
    }

    /**
     * Runs on the Handler 5 seconds after a bind when isIsautocheckin is true; if check-in is
     * available it acts like a red-packet click, otherwise it only records a stat and the screen
     * stays open.
     */
    private void onAutoCheckin() {
        // Both the countdown and the remaining count are checked here.
        if (canCheckinNow()) {
            reportCheckinStat(0, "红包签到点击");
            triggerCheckin();
        } else {
            reportCheckinStat(0, "赚取更多金币点击");
        }
    }


    public final void updateCheckinUi(int checkinKeepDays) {
        // A null config leaves the day grid untouched.
        if (checkinInfo == null) {
        } else {
            updateCoinTexts();
            updateDayViews(checkinKeepDays);
        }
    }

    public final void updateCoinTexts() {
        // Coin labels are written only when the list has exactly seven entries; with any other
        // size, or a null list, the layout keeps its own texts. The label for day N takes list
        // index N minus one.
        if (checkinInfo.getCheckinCoinList() == null || checkinInfo.getCheckinCoinList().size() != 7) {
            return;
        }
        setTextById(R.id.tv_day1_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(0)));
        setTextById(R.id.tv_day2_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(1)));

        setTextById(R.id.tv_day4_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(3)));
        setTextById(R.id.tv_day5_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(4)));
        setTextById(R.id.tv_day6_coin, String.valueOf(checkinInfo.getCheckinCoinList().get(5)));
    }

    public final void updateDayViews(int checkinKeepDays) {
        boolean allFinished = checkinInfo.getCheckinRemain() == 0;
        // currentDay caps the loop at seven, so a streak of 9 marks days 1 to 7 without running
        // past the arrays, and a streak of 0 or less draws nothing.
        int currentDay = checkinKeepDays > dayStateViews.length ? dayStateViews.length : checkinKeepDays;
        for (int i = 0; i < currentDay; i++) {
            int day = i + 1;
            boolean seven = day == 7;
            TextView stateView = dayStateViews[i];
            // Only the day equal to the streak is highlighted, and only while claims remain.
            // Example: keepDays 3 with remain 2 shows days 1 and 2 as claimed and day 3 as "可领2次"
            // with its animation; with remain 0 all three show as claimed. Days after the streak
            // are not touched here.
            if (day == checkinKeepDays && !allFinished) {
                stateView.setBackgroundResource(seven ? R.drawable.ten_green_big : R.drawable.tian_green_bottom);
                stateView.setText("可领" + checkinInfo.getCheckinRemain() + "次");


                LottieAnimationView lottieAnimView = dayLottieViews[i];
                lottieAnimView.setVisibility(View.VISIBLE);
                // 播放动画
                lottieAnimView.playAnimation();
                // 设置动画重复播放的次数
                lottieAnimView.setRepeatCount(LottieDrawable.INFINITE); // 设置为无限循环
            } else {
                ImageView bgView = dayBgViews[i];

                // Day 3 and day 7 have their own gray artwork; every other day uses the dark one.
                bgView.setBackgroundResource(day == 3 ? R.drawable.five_gray :
                        seven ? R.drawable.ten_gray : R.drawable.tian_dark);
                stateView.setBackgroundResource(seven ? R.drawable.ten_gray_big : R.drawable.tian_gray_bottom);
                stateView.setText("已领取");
            }
        }
    }

    public final void setupRedPacketBtn() {
        // Hidden when displayRpBtn is false, though the click listener is still attached; when
        // shown it pulses only while check-in is available and otherwise shows the "more"
        // background.
        if (displayRpBtn) {
            if (!canCheckinNow()) {
                redPacketBtn.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(redPacketBtn);
                redPacketBtn.setBackgroundResource(R.drawable.sign_red_btn_bg);
            }
        } else {
            redPacketBtn.setVisibility(View.GONE);
        }
        redPacketBtn.setOnClickListener(this::onRedPacketClicked);
    }

    /**
     * Runs a 500 ms pulse that grows to 110% around the view's center while fading to 90% opacity,
     * reversing endlessly until the view's animation is cleared or replaced; a null view gets no
     * animation.
     */
    public static void animScaleIn(View view) {
        // 创建缩放动画
        ScaleAnimation scaleAnimation = new ScaleAnimation(
                1.0f, 1.1f, // 起始X轴缩放比例和结束X轴缩放比例
                1.0f, 1.1f, // 起始Y轴缩放比例和结束Y轴缩放比例
                Animation.RELATIVE_TO_SELF, 0.5f, // 缩放中心X相对于自身的位置
                Animation.RELATIVE_TO_SELF, 0.5f // 缩放中心Y相对于自身的位置
        );

        scaleAnimation.setDuration(500); // 设置动画持续时间
        scaleAnimation.setFillAfter(true); // 设置动画结束后保持效果
        scaleAnimation.setRepeatMode(Animation.REVERSE); // 设置动画重复模式为反向重复
        scaleAnimation.setRepeatCount(Animation.INFINITE); // 设置动画重复次数，-1表示无限循环

        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.9f); // 创建渐变动画，透明度从1.0变为0.9
        alphaAnimation.setDuration(500); // 设置动画持续时间
        alphaAnimation.setRepeatCount(1); // 设置动画重复次数为1
        alphaAnimation.setRepeatMode(Animation.REVERSE); // 设置动画重复模式为反向重复
        alphaAnimation.setRepeatCount(Animation.INFINITE); // 设置动画重复次数，-1表示无限循环
        alphaAnimation.setFillAfter(true); // 设置动画结束后保持效果

        // 创建组合动画AnimationSet，将缩放动画和渐变动画组合在一起
        AnimationSet animationSet = new AnimationSet(true);
        // AnimationSet(true) makes both children share the set's interpolator.
        animationSet.addAnimation(scaleAnimation);
        animationSet.addAnimation(alphaAnimation);
        if (view != null) {
            view.startAnimation(animationSet);
        }
    }

    public final void updateCountdown() {
        if (!canCheckinNow()) {
            checkInInfoView.setVisibility(View.VISIBLE);
            // Three outcomes: available now hides the line; no claims left shows "明日再来吧" with no
            // timer; claims left but a countdown running shows the remaining time and ticks it
            // down.
            if (checkinInfo.getCheckinRemain() == 0) {
                checkInInfoView.setText("明日再来吧");
            } else {
                checkInInfoView.setText("距离下次签到：" +
                        DurationFormatter.getInstance(getApplicationContext()).formatDuration(checkinInfo.getCheckinCountdown()));

                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                // getCheckinCountdown is in seconds, so a value of 90 runs a 90 000 ms timer that
                // ticks every 1 000 ms.
                countDownTimer = new CountDownTimer(checkinInfo.getCheckinCountdown() * 1000, 1000) {
                    @Override
                    public void onTick(long l) {
                        // The cast binds to l before the division, so 65 400 ms remaining becomes
                        // 65 seconds for the formatter.
                        checkInInfoView.setText("距离下次签到：" +
                                DurationFormatter.getInstance(getApplicationContext())
                                        .formatDuration((int) l / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Zeroing the countdown before rebinding lets canCheckinNow turn true when
                        // claims remain, so bindCheckinInfo hides this line, shows the active
                        // buttons and may schedule auto check-in.
                        checkinInfo.setCheckinCountdown(0);
                        bindCheckinInfo();
                    }
                }.start();
            }
        } else {
            checkInInfoView.setVisibility(View.GONE);
        }
    }

    public final TextView setTextById(@IdRes int id, CharSequence text) {
        // findViewById returns null for an id not in the current layout, so every id passed here
        // must exist in activity_qfq_check_in_3.
        TextView textView = findViewById(id);
        textView.setText(text);
        return textView;
    }

    public final void startRandomBroadcast() {
        Random random = new Random();
        String poolStr = "";
        // Six random lowercase letters, each from 'a' (97) to 'z' (122).
        for (int i = 0; i < 6; i++) {
            poolStr += (char) (Math.random() * 26 + 97);
        }
        // nextInt(899) yields 0 to 898, so poolNum is always a three-digit number from 100 to 998.
        int poolNum = random.nextInt((999 - 100)) + 100;

        int priceInt = random.nextInt(100);
        String priceStr;
        // priceInt is an integer from 0 to 99, so each fractional bound acts as the integer below
        // it: 0-15 gives "6", 16-23 "5.25", 24-32 "4.12", 33-41 "3.88", 42-61 "2.16", 62-70
        // "2.24", 71-80 "1.88", 81-99 "1". Example: 50 gives "2.16".
        if (priceInt <= 15) {
            priceStr = "6";
        } else if (priceInt <= 23.75) {
            priceStr = "5.25";
        } else if (priceInt <= 32.5) {
            priceStr = "4.12";
        } else if (priceInt <= 41.25) {
            priceStr = "3.88";
        } else if (priceInt <= 61.25) {
            priceStr = "2.16";
        } else if (priceInt <= 70) {
            priceStr = "2.24";
        } else if (priceInt <= 80) {
            priceStr = "1.88";
        } else {
            priceStr = "1";
        }
        String broadcastStr = "趣友" + poolStr + poolNum + " 获得" + priceStr + "元红包";

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(broadcastStr);
        // The amount always starts at index 14: the 2 chars of "趣友", 6 letters, 3 digits and the 3
        // chars of " 获得". For "5.25" the span covers 14 to 18; this offset holds only while
        // poolStr stays six letters and poolNum three digits.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFB821")), 14, 14 + priceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        broadcastView.setText(spannableStringBuilder);

        // The method reschedules itself after this delay, so the broadcast keeps changing until
        // onDestroy clears the handler.
        randomDelaySec = random.nextInt(4) + 2;

        if (randomRunnable != null) {
            handler.removeCallbacks(randomRunnable);
        }
        handler.postDelayed(randomRunnable = () -> startRandomBroadcast(), randomDelaySec * 1000);
    }

    private void onRedPacketClicked(View view) {
        // When check-in is not available the button acts as a close; otherwise the pending auto
        // check-in is removed so the red-packet flow cannot start twice.
        if (!canCheckinNow()){
            finish();
            return;
        }
        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }

        if (canCheckinNow()) {
            reportCheckinStat(0, "红包签到点击");
            triggerCheckin();
        } else {
            reportCheckinStat(0, "赚取更多金币点击");
            finish();
        }
    }

    public boolean canCheckinNow() {
        // Both must hold: countdown at 0 and at least one claim left; a null config counts as not
        // available.
        return checkinInfo != null && checkinInfo.getCheckinCountdown() == 0 && checkinInfo.getCheckinRemain() > 0;
    }

    public final void updateRedPacketBtn() {
        // Styles btnNormal, the normal check-in button; when isIscheckin is false it is hidden and
        // no click action is set.
        if (!checkinInfo.isIscheckin()) {
            btnNormal.setVisibility(View.GONE);
            return;
        }
        // With the red-packet button shown, btnNormal is a plain-text secondary option 2 dp below
        // it, visible only while check-in is available, e.g. "普通签到(50金币)" when
        // getCheckinFromGeneral returns 50.
        if (displayRpBtn) {
            if (!canCheckinNow()) {
                btnNormal.setVisibility(View.GONE);
            } else {
                btnNormal.setBackground(null);
                if (checkinInfo.getCheckinFromGeneral() > 0) {
                    btnNormal.setText("普通签到(" + checkinInfo.getCheckinFromGeneral() + "金币)");
                } else {
                    btnNormal.setText("普通签到");
                }
                btnNormal.setVisibility(View.VISIBLE);

                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
                layoutParams.topMargin = DisplayUtils.dpToPx(this, 2.0f);
                btnNormal.setLayoutParams(layoutParams);
            }
        } else {
            // Without the red-packet button, btnNormal becomes the main image button 18 dp down,
            // pulsing when available and showing the "more" background otherwise; its text is
            // cleared.
            if (!canCheckinNow()) {
                btnNormal.setBackgroundResource(R.drawable.sign_more_btn);
            } else {
                animScaleIn(btnNormal);
                btnNormal.setBackgroundResource(R.drawable.normal_btn);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btnNormal.getLayoutParams();
            layoutParams.topMargin = DisplayUtils.dpToPx(this, 18.0f);
            btnNormal.setLayoutParams(layoutParams);

            btnNormal.setVisibility(View.VISIBLE);
            btnNormal.setText(null);
        }
        // doNormalCheckin itself decides whether to check in or close, so the same handler serves
        // every styling above.
        QfqFunctionUtil.setClickEvent(btnNormal, () -> {
            doNormalCheckin();
        });
    }

    public final void triggerCheckin() {
        // The result flow is handed to QfqFunctionUtil.throttle under the key "doCheckInPacket"
        // with a 2 000 ms window.
        QfqFunctionUtil.throttle("doCheckInPacket", () -> {
            startRedPacketResult();
        }, 2_000);
        // Hiding the content at once leaves an empty window while the video and reward screens
        // run; the activity stays alive to receive their callbacks.
        if (parentLayout != null) {
            parentLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void doNormalCheckin() {
        // This close applies when the red-packet button is hidden and check-in is unavailable,
        // where btnNormal shows the "more" background; with displayRpBtn true, btnNormal is hidden
        // in that state.
        if (!displayRpBtn && !canCheckinNow()) {
            finish();
            return;
        }

        if (autoCheckinRunnable != null) {
            handler.removeCallbacks(autoCheckinRunnable);
        }
        //记录一下已经签到过了
        QfqPreferencesUtil.putBoolean(CheckInActivity.this, "normal_red_package", true);

        reportCheckinStat(0, "普通签到点击");
        // The doubling video is preloaded under checkin_multiple_reward before the request, so it
        // can be ready if "double" is chosen in the dialog.
        AdManager.loadVideo(activityRef.get(), "checkin_multiple_reward");
        HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getMemberConfigUrl(), "Home/Checkin");

        // checkinType 0 marks a normal check-in; requestCheckinWithAd sends 1.
        request.addParam("checkinType", 0);
        request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {

            @Override
            public void onError(String text) {
                // An empty error text falls back to a generic message, and the screen closes.
                ToastUtil.show(getApplicationContext(), TextUtils.isEmpty(text) ? "签到失败，请稍后再试" : text);
                finish();
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    int coin = result.optInt("coin");
                    JSONObject mutiple = result.optJSONObject("mutiple");
                    // A missing "mutiple" object becomes an empty one, so m reads 0, key reads ""
                    // and the dialog still opens.
                    if (mutiple == null) {
                        mutiple = new JSONObject();
                    }
                    int m = mutiple.optInt("mutiple");
                    String key = mutiple.optString("key");
                    reportCheckinStat(coin, "签到成功");
                    Activity activity = activityRef.get();
                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setTitle("获得奖励");
                    config.setRewardCount(coin);
                    config.setAdCode("checkin_multiple_feed");
                    config.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), UserCenterViewModel.getInstance().getCash()));
                    config.setTopButtonText("奖励翻倍");
                    config.setMultipleCount(m);
                    config.setTopButtonData("double");
                    config.setTopClose(true);
                    config.setNoCache(true);
                    // The top button returns "double", which plays the doubling video with the
                    // server key; any other result closes the screen.
                    AdLoadHelper.loadPopWindowWithParams(activity, getSimpleClassName(), config, data -> {
                        if ("double".equals(data)) {
                            // 翻倍奖励
                            CheckInActivity.this.showRewardVideo(key, "checkin_multiple_reward", "checkin_multiple_feed");
                            reportCheckinStat(coin, "普通签到-翻倍奖励点击");
                        } else {
                            finish();
                        }
                    });
                    MMKV.defaultMMKV().encode("need_cache_checkin_feed", false);
                    if (parentLayout != null) {
                        parentLayout.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // A null body shows the generic failure and closes the screen.
                    ToastUtil.show(getApplicationContext(), "签到失败，请稍后再试");
                    finish();
                }
            }

            @Override
            public void onFinish(boolean success) {
                super.onFinish(success);
            }
        });
    }

    public final void submitMultipleDo(String key, String codeId) {
        JSONObject jsonObject = new JSONObject();
        try {
            // key is the value taken from the "mutiple" object of the normal check-in response.
            jsonObject.put("code", key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Sent once the doubling video starts; each outcome below, success included, ends by
        // finishing the activity.
        ServiceLocator.getAdApi().fetchAd(ApiUrls.getMemberConfigUrl(), "Charge/MultipleDo", jsonObject, new AdApi.ResponseCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                if (jsonObject == null) {
                    finish();
                    return;
                }
                int code = jsonObject.optInt("status");
                JSONObject model = jsonObject.optJSONObject("model");
                int coin = 0;
                if (model != null) {
                    coin = model.optInt("coin");
                }
                // A reward dialog needs status 0, a model object and a positive coin; anything
                // else just closes.
                if (code == 0 && model != null && coin > 0) {
                    try {
                        //获得额外金币
                        JSONObject ext = jsonObject.optJSONObject("ext");
                        Activity activity = activityRef.get();
                        RewardDialogConfig config = new RewardDialogConfig();
                        config.setTitle("获得奖励");
                        config.setRewardCount(coin);
                        config.setAdCode(codeId);
                        // getInt throws when ext or its "coin" is absent; the catch swallows it
                        // and the finally still closes the screen, so the dialog is skipped
                        // without a crash.
                        config.setCoinDesc(String.format("%d≈%.2f元", ext.getInt("coin"), ext.optDouble("cash")));
                        config.setNoCache(true);
                        AdLoadHelper.loadPopWindowWithParams(activity, "", config, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        finish();
                    }

                } else {
                    finish();
                }
            }

            @Override
            public void onErrorResponse(String message) {
                finish();
            }
        });
    }

    private void startRedPacketResult() {
        // Reads the view model's current value rather than checkinInfo; if it is null nothing
        // happens and no video is scheduled.
        CheckinConfig payResultDto = UserCenterViewModel.getInstance().getPayResultLiveData().getValue();
        if (payResultDto == null) {
            return;
        }
        AdManager.loadVideo(activityRef.get(), "checkin_RP_reward");
        // The video is preloaded, then shown 2 seconds later on the handler, while
        // VideoRewardActivity opens below right away.
        handler.postDelayed(() -> showRewardVideo(), 2_000);

        int checkinKeepDays = payResultDto.getCheckinKeepDays();
        String yi = "";
        // Label for VideoRewardActivity: streaks 4 and 7 have fixed cash texts, others take the
        // coin entry at index keepDays, the next day's reward. Example: keepDays 2 with list [10,
        // 20, 30, ...] reads 30 and gives "最高30金币"; a null or short list or a non-positive entry
        // gives "最高1元".
        switch (checkinKeepDays) {
            case 4:
                yi = "最高5元";
                break;
            case 7:
                yi = "最高15元";
                break;
            default:
                int coin;
                if (payResultDto.getCheckinCoinList() == null || payResultDto.getCheckinCoinList().size() <= checkinKeepDays) {
                    coin = 0;
                } else {
                    coin = payResultDto.getCheckinCoinList().get(checkinKeepDays);
                }
                if (coin > 0) {
                    yi = String.format("最高%d金币", coin);
                } else {
                    yi = "最高1元";
                }
        }
        Intent intent = new Intent(activityRef.get(), VideoRewardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("data", yi);
        startActivity(intent);
    }

    public final String getSimpleClassName() {
        return getClass().getSimpleName();
    }

    /**
     * Plays the non-skippable video for codeId; a started playback sends the doubling request with
     * key and uses feedCodeId as the dialog's ad code, and a failed start closes the screen.
     */
    public final void showRewardVideo(String key, String codeId, String feedCodeId) {
        Activity activity = activityRef.get();
        AdLoadOptions adLoadOptions = new AdLoadOptions();
        adLoadOptions.setPlacementId(codeId);
        //不允许跳过翻倍广告
        adLoadOptions.setAllowSkip(false);
        AdLoadHelper.loadRewardedVideoInternal(activity, adLoadOptions, new VideoStartListener() {
            @Override
            public void onVideoShow() {
                AdManager.loadFeed(activityRef.get(), feedCodeId);
            }

            @Override
            public void onResponse(boolean startPlay, String msg) {
                if (startPlay) {
                    CheckInActivity.this.submitMultipleDo(key, feedCodeId);
                } else {
                    finish();
                }
            }

            @Override
            public void onVideoSkip() {
                AdListenerHelper.attach(this);
            }
        });


    }


    /**
     * Red-packet video for checkin_RP_reward; once playback starts, msg from the ad callback is
     * forwarded as the ad code of the check-in request, and a failed start closes the screen.
     */
    private void showRewardVideo() {
        Activity activity = activityRef.get();
        AdLoadOptions adLoadOptions = new AdLoadOptions();
        adLoadOptions.setPlacementId("checkin_RP_reward");
        adLoadOptions.setAllowSkip(false);

        AdLoadHelper.loadRewardedVideoInternal(activity, adLoadOptions, new VideoStartListener() {
            @Override
            public void onVideoShow() {
                AdManager.loadFeed(activityRef.get(), "checkin_multiple_feed");
            }

            @Override
            public void onResponse(boolean startPlay, String msg) {
                if (startPlay) {
                    requestCheckinWithAd(msg);
                }else {
                    finish();
                }
            }

            @Override
            public void onVideoSkip() {
                AdListenerHelper.attach(this);
            }


        });

    }

    public final void requestCheckinWithAd(String codeId) {
        StringBuilder sb = new StringBuilder();
        sb.append("codeId:");
        sb.append(codeId);

        HttpRequest request = HttpRequest.newGetWithPath(ApiUrls.getMemberConfigUrl(), "Home/Checkin");

        // checkinType 1 marks the ad-backed check-in.
        request.addParam("checkinType", 1);

        // The ad parameters are added only for a non-empty code; otherwise the request carries
        // only checkinType.
        if (!TextUtils.isEmpty(codeId)) {
            request.addParam("adcode", codeId);
            request.addParam("adtype", 4);
            request.addParam("tadc", AdUtils.dpToPx(4));
        }

        request.send(new HttpRequest.ApiCallback<JSONObject>(JSONObject.class) {

            @Override
            public void onError(String text) {
                ToastUtil.show(getApplicationContext(), TextUtils.isEmpty(text) ? "签到失败，请稍后再试" : text);

                finish();
            }

            @Override
            public void onSuccess(JSONObject result) {
                if (result != null) {
                    int coin = result.optInt("coin");
                    reportCheckinStat(coin, "签到成功");
                    Activity activity = activityRef.get();
                    RewardDialogConfig config = new RewardDialogConfig();
                    config.setRewardCount(coin);
                    config.setAdCode("checkin_multiple_feed");
                    config.setCoinDesc(String.format("%d≈%.2f元", UserCenterViewModel.getInstance().getCoin(), UserCenterViewModel.getInstance().getCash()));
                    config.setNoCache(true);
                    AdLoadHelper.loadPopWindowWithParams(activity, "", config, null);
                } else {
                    ToastUtil.show(getApplicationContext(), "签到失败，请稍后再试");
                }

                // Success and a null body both end by finishing; the dialog or the failure toast
                // is shown first.
                finish();
            }

        });
    }

    public final void reportCheckinStat(int coinNum, String content) {
        QfqStatistics checkin = QfqStatistics.create("checkinWindows");

        // Every event carries the check-in count, streak, coin balance and whether check-in is
        // open, judged only by the countdown, so a countdown of 0 with no claims left still
        // reports as "可签到".
        checkin = checkin.params("checkin_times", checkinInfo.getCheckinTimes())
                .params("continuous_checkin_days", checkinInfo.getCheckinKeepDays())
                .params("account_coins", UserCenterViewModel.getInstance().getCoin())
                .params("windows_type", checkinInfo.getCheckinCountdown() != 0 ? "不可签到" : "可签到");

        // A coin count of 0 is left out, so display and click events carry no earnings field.
        if (coinNum != 0) {
            checkin.params("checkin_goldearned_number", coinNum);
        }
        if (!QfqStringUtil.isStringEmpty(content)) {
            checkin.params("checkin_event", content);
        }
        checkin.send();
    }
}
