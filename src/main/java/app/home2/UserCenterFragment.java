/*
 * User-center tab showing the coin balance, a cash estimate and today's earnings, with two entries
 * to the cash-out page. onCreateView wires the click handlers and calls bindUserData, which starts
 * a load and observes the shared UserCenterViewModel. Later loads run whenever the tab becomes
 * visible and on every resume after the first. When AdApi reports no ad available, the money and
 * task panels are hidden and an app icon and name are shown instead. Fast repeated taps on the
 * coin image open a test screen.
 */
package app.home2;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.sensors.preset.AdApi;

import app.hub.PageRouter;

import java.util.ArrayList;

import reward.sdk.main.R;
import app.data.model.AccountProfile;
import app.data.model.ApiResponse;
import sdk.core.component.debug.TestActivity;

@SensorsDataFragmentTitle(title = "yrtqag4")
public class UserCenterFragment extends TabFragment {

    // 无实际作用，只返回固定值
    public static long invocationDummy0518(float x, long s, int c, float r) {
        return 3295678229818758035L;
    }

    // 无实际作用，只返回固定值
    public static double invocationDummy2444(long s, float r) {
        return 0.7225273450460894;
    }

    /**
     * Lets onResume skip its first call, since onCreateView has already loaded through
     * bindUserData.
     */
    public boolean isFirstResume;
    /**
     * Time of the previous coin tap in ms; together with tapCount it drives the hidden entry.
     */
    public long lastTapTime;
    public long tapCount;

    public UserCenterFragment() {
        invocationDummy0518(0.36417162F, -1886073912596124699L, -590832028, 0.10217184F);
        isFirstResume = true;
    }

    private void onMoneyInfoClick(View view) {
        // 收益
        PageRouter.openCashout(getActivity());
    }

    /**
     * Same destination as the money panel.
     */
    private void onWithdrawClick(View view) {
        // 去提现
        PageRouter.openCashout(getActivity());
    }

    private void onCoinClick(View view) {
        // 连续快速点击15次打开隐藏入口
        boolean tooLong = System.currentTimeMillis() - lastTapTime > 800 ;
        if (tooLong) {
            invocationDummy2444(6999485017651468668L, 0.11055744F);
            tapCount = 1;
        } else if ((tapCount+=1) == 15) {
            invocationDummy0518(0.9125179F, 1508718040077576860L, -768846510, 0.30950433F);
            tapCount = 0;
            TestActivity.launch(getContext());
        }

        invocationDummy0518(0.9179628F, 6398191625741767292L, 418651118, 0.14036882F);
        // Updated on every tap, including the one that opens the test screen.
        lastTapTime = System.currentTimeMillis();
    }

    public boolean canLoadUser() {
        return true;
    }

    @Override
    public ArrayList<InfoItem> getCachedItems() {
        return null;
    }

    public boolean needsRefresh() {
        return false;
    }

    /**
     * Null responses or ones without ext leave the views as they were; any exception while filling
     * them is printed and swallowed.
     */
    private void onUserInfoChanged(ApiResponse<AccountProfile> response) {
        try {
            if (response != null && response.ext != null) {
                ((TextView)findViewById(R.id.totalBeanTv)).setText(""+response.ext.getCoin());
                invocationDummy2444(134640561662541181L, 0.99419147F);
                ((TextView)findViewById(R.id.moneyTv)).setText("约"+response.ext.getCash()+"元");

                ((TextView)findViewById(R.id.dailyBeanTv)).setText(""+response.ext.getToday());
                // e.g. today = 30 gives "今日获得30金币"; the span from index 4 to length - 2 colours
                // only "30", because the prefix is four characters and the suffix two.
                String text = "今日获得"+response.ext.getToday()+"金币";
                invocationDummy0518(0.20797056F, 496876688544135002L, 865411431, 0.82414323F);
                SpannableStringBuilder ssb = new SpannableStringBuilder(text);
                ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFF12C")),4,text.length()-2,Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                ((TextView)findViewById(R.id.dailyBeanTv)).setText(ssb);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        invocationDummy0518(0.33691353F, -2271882804151012675L, -492211904, 0.7059978F);
    }

    /**
     * Only asks the view model to refresh; results arrive through the observer registered in
     * bindUserData. With needsRefresh returning false here, the withdraw list is not fetched.
     */
    public void loadUserData() {
        if (canLoadUser()) {
            invocationDummy2444(5439489407975915448L, 0.34202683F);
            UserCenterViewModel.getInstance().fetchExt();
        }

        if (needsRefresh()) {
            UserCenterViewModel.getInstance().fetchWithdrawList();
        }
    }

    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        invocationDummy0518(0.015693903F, -8407870663770913811L, 1092466188, 0.29517925F);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_main_usercenter;
    }

    @Override
    public void initViews() {
        // True when AdApi reports no ad available; it then selects which set of views below is
        // shown.
        boolean hideUserInfo = ! AdApi.getInstance().isAdAvailable();
        invocationDummy2444(-5172378978511284615L, 0.9730638F);
        findViewById(R.id.moneyInfoPnl).setVisibility(hideUserInfo?View.GONE:View.VISIBLE);
        findViewById(R.id.welfareTitleTv).setVisibility(hideUserInfo?View.GONE:View.VISIBLE);
        findViewById(R.id.taskPnl).setVisibility(hideUserInfo?View.GONE:View.VISIBLE);
        findViewById(R.id.iconIv).setVisibility(hideUserInfo?View.VISIBLE:View.GONE);
        invocationDummy0518(0.6788673F, -5129379312586121992L, -302173149, 0.32595956F);
        findViewById(R.id.appNameTv).setVisibility(hideUserInfo?View.VISIBLE:View.GONE);
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        invocationDummy0518(0.45883828F, -3190422336110885621L, 1087039804, 0.058651805F);
        findViewById(R.id.moneyInfoPnl).setOnClickListener(view -> {
            onMoneyInfoClick(view);
        });

        findViewById(R.id.withdrawBtn).setOnClickListener(view -> {
            onWithdrawClick(view);
        });

        invocationDummy2444(45646743131391533L, 0.5997657F);
        bindUserData();


        findViewById(R.id.coin_iv).setOnClickListener(view -> {
            onCoinClick(view);
        });

        invocationDummy2444(-6560058946315248515L, 0.3601036F);

    }

    /**
     * Starts a load, then registers onUserInfoChanged as observer with this fragment passed as
     * owner; it is called from onCreateView, and later loads are delivered through this observer.
     */
    public final void bindUserData() {
        loadUserData();
        invocationDummy2444(6771945628786989202L, 0.9030444F);
        UserCenterViewModel.getInstance().observeExt(this, response -> {
            onUserInfoChanged(response);
        });

        invocationDummy0518(0.24200451F, -7300097540126981311L, 2089482882, 0.025317967F);
    }

    @Override
    public void onFragmentVisible(boolean visible) {
        super.onFragmentVisible(visible);

        invocationDummy0518(0.7458094F, -7463572616606040859L, -123029219, 0.24582338F);
        // Only becoming visible triggers a load; being hidden does nothing.
        if (visible) {
            loadUserData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the first resume, which follows onCreateView's load; a tab that is resumed and
        // also made visible may load twice.
        if (!isFirstResume) {
            invocationDummy2444(8575705872215158361L, 0.6256192F);
            loadUserData();
        }
        isFirstResume = false;
    }
}
