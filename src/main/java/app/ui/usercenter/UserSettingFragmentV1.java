/*
 * Version 1 user-center screen: the shared settings list plus the launcher icon as the logo, with
 * no profile or balance.
 */
package app.ui.usercenter;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ClickUtils;

import sdk.core.component.debug.TestActivity;

import pub.main.module.R;

import app.hub.NotificationIconUtil;

/**
 * 用户中心
 */
public class UserSettingFragmentV1 extends SettingListFragment {

    public static UserSettingFragmentV1 newInstance() {
        Bundle bundle = new Bundle();
        UserSettingFragmentV1 fragment = new UserSettingFragmentV1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.pub_main_fragment_user_setting_v1;
    }

    @Override
    public void onCreateView(Bundle savedInstanceState) {
        // The list is set up before the logo; both rely on the version 1 content layout.
        setupRecycler();
        ImageView viewById = (ImageView) findViewById(R.id.iv_logo);
        // The icon is found by the mipmap name "ic_launcher" through NotificationIconUtil.
        viewById.setImageResource(NotificationIconUtil.getMipmapId(getApplicationContext(),"ic_launcher"));
        // Seven taps on the logo, each within 800 ms of the last, launch the test activity.
        viewById.setOnClickListener(new ClickUtils.OnMultiClickListener(7, 800) {
            @Override
            public void onTriggerClick(View v) {
                TestActivity.launch(getActivity());
            }

            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }
        });
    }


}
