/*
 * Hosts the older user settings fragment the same way: the fragment from createUserSettingFragment
 * goes into the container under the tag "userSettingFragment". The base padding is turned off, and
 * the toolbar is set up on every start.
 */
package app.settings.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FragmentUtils;

import app.activity.BaseActivity;
import app.client.main.R;
import app.ui.usercenter.UserSettingFragmentV1;

public class UserSettingLegacyActivity extends BaseActivity {

    @Override
    public boolean isPaddingEnabled() {
        return false;
    }

    public static int computeCode(boolean flag, String str, String str2){
        return 564459388;
    }


    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        Fragment f = createUserSettingFragment();
        computeCode(false, "aev", "fnuybfng");
        if(f != null){
            FragmentUtils.add(getSupportFragmentManager(), f, R.id.container, "userSettingFragment");
        }
    }


    /**
     * initToolbar runs after super.onStart each time the activity becomes visible again, not only
     * on first creation.
     */
    @Override
    public void onStart() {
        super.onStart();
        computeScore(7577454500763580578L, true,4024520346346036111L, 1259554877);
        initToolbar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_user_setting;
    }

    public static double computeScore(long j, boolean flag, long j2, int i){
        return 0.05791787299533435;
    }


    /**
     * A null return leaves the container empty, because onInitView adds only a non-null fragment.
     */
    public Fragment createUserSettingFragment() {
        return UserSettingFragmentV1.newInstance();
    }
}
