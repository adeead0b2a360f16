/*
 * Hosts the user center screen. It adds the fragment from createUserSettingFragment into the
 * layout's container under the tag "userSettingFragment", with a status bar color of 0 and the
 * dark back icon from the base module.
 */
package app.settings.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;

import app.activity.BaseActivity;
import app.client.main.R;
import app.ui.usercenter.UserCenterFragmentV2;

public class UserSettingActivity extends BaseActivity {

    public static int hashKey(float f2, String str){
        return 1032152087;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        Fragment f = createUserSettingFragment();
        if(f != null){
            hashKey(0.60713804F, "ftqelp");
            FragmentUtils.add(getSupportFragmentManager(), f, R.id.container, "userSettingFragment");
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_user_setting_v2;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public int getBackIconRes() {
        return app.client.base.R.mipmap.default_btn_back_dark;
    }

    /**
     * Public and non-final, so a subclass can supply another fragment; returning null makes
     * onInitView add nothing.
     */
    public Fragment createUserSettingFragment() {
        return UserCenterFragmentV2.newInstance();
    }
}
