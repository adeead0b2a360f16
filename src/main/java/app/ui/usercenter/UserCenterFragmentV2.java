/*
 * Version 2 user-center screen. It shows avatar and nickname from the user service and the
 * settings list from SettingListFragment. When the feature flags report debug, it also shows a
 * wallet balance with a withdraw button. That section fetches ext data and observes wallet changes
 * with this fragment as lifecycle owner, and onDestroy removes those observers. Withdraw opens a
 * web page through the platform service, using the URL given to newInstanceWithUrl or the default
 * account/withdraw path.
 */
package app.ui.usercenter;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClickUtils;

import app.config3.AppConfig;
import app.user.model.UserInfo;
import app.user.model.WalletInfo;
import app.service2.ServiceManager;

import sdk.core.component.debug.TestActivity;

import pub.main.module.R;

import app.home2.UserCenterViewModel;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqImageUtil;

/**
 * 个人中心
 */
public class UserCenterFragmentV2 extends SettingListFragment {


    public static UserCenterFragmentV2 newInstance() {
        return newInstanceWithUrl(null);
    }

    public static UserCenterFragmentV2 newInstanceWithUrl(String url) {
        Bundle bundle = new Bundle();
        // A null or empty url leaves the bundle empty, so startWithdraw falls back to the platform
        // base address.
        if (!TextUtils.isEmpty(url)) {
            bundle.putString("withdrawUrl", url);
        }
        UserCenterFragmentV2 fragment = new UserCenterFragmentV2();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pub_main_fragment_user_setting_v2;
    }

    /**
     * Header first, then balance section, then list; each looks up views in the layout from
     * getContentLayoutId.
     */
    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // 显示用户头像
        loadUserInfo();

        updateMoneySection();
        setupRecycler();
    }


    @Override
    public void onDestroy() {
        // Removes every wallet observer this fragment registered before the base class tears down.
        ServiceManager.getUserService().bindLifecycle(this);
        super.onDestroy();
    }

    /**
     * section - 设置卡包部分消息
     */
    public final void updateMoneySection() {
        if (ServiceManager.getFeatureFlags().isDebug()) {
            findViewById(R.id.ll_money).setVisibility(View.VISIBLE);
            // fetchExt runs before observing; the observer gets the current wallet value, if any,
            // once the lifecycle is active, plus later changes passed to setUserInfo.
            UserCenterViewModel.getInstance().fetchExt();
            ServiceManager.getUserService().observeUser(this, this::showBalance);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_withdraw), () -> startWithdraw());
        } else {
            findViewById(R.id.ll_money).setVisibility(View.GONE);
        }
    }

    /**
     * section - 加载用户信息,显示头像
     */
    public final void loadUserInfo() {
        ImageView iv_logo = (ImageView) findViewById(R.id.iv_logo);
        UserInfo userInfo = ServiceManager.getUserService().getUserInfo();
        // Placeholder and error image are both the default head; a missing user or empty avatar
        // sets it directly.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.avatar)) {
            QfqImageUtil.load(iv_logo, userInfo.avatar, 0, 0,
                    R.mipmap.pub_main_4_default_user_head, R.mipmap.pub_main_4_default_user_head);
        } else {
            iv_logo.setImageResource(R.mipmap.pub_main_4_default_user_head);
        }
        // Seven taps on the avatar, each within 800 ms of the last, launch the test activity.
        iv_logo.setOnClickListener(new ClickUtils.OnMultiClickListener(7, 800) {
            @Override
            public void onTriggerClick(View v) {
                TestActivity.launch(getActivity());
            }

            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }
        });
        // With no user the name shows as empty text.
        setTextView(R.id.tv_name, userInfo == null ? "" : userInfo.nickname);
    }

    /**
     * 开始提现
     */
    private void startWithdraw() {
        String url = null;
        if (getArguments() != null) {
            url = getArguments().getString("withdrawUrl");
        }
        // The argument URL wins; an empty one becomes the platform base address plus
        // "account/withdraw".
        if (TextUtils.isEmpty(url)) {
            url = ServiceManager.getPlatformService().getAppId() + "account/withdraw";
        }
        AppConfig appConfig = new AppConfig();
        appConfig.setUrl(url);
        // Refresh is turned off for this page; init then picks the WebView activity or opens the
        // link directly.
        appConfig.setHasRefresh(false);
        ServiceManager.getPlatformService().init(getActivity(), appConfig);
    }

    /**
     * section -  显示的提现数量
     */
    private void showBalance(WalletInfo userInfo) {
        // Exceptions while building the text are printed and the previous text stays.
        try {
            if (userInfo != null) {
                SpannableStringBuilder builder = new SpannableStringBuilder(String.valueOf(userInfo.coins));
                // E.g. coins 1200 and cash 1.2 render "1200 ≈ 1.2元", the appended part at 15dp;
                // flag 18 is SPAN_EXCLUSIVE_INCLUSIVE.
                builder.append(String.format(" ≈ %s元", userInfo.cash), new AbsoluteSizeSpan(15, true), 18);
                setTextView(R.id.tv_money, builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.pub_main_layout_usercenter_setting_item_v2;
    }
}
