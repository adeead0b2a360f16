/*
 * Supplies the page for the tab that TabManager names QFQ_MINE: a UserCenterFragment created from
 * a bundle setting feedAdGapTime and dialogAdGapTime, both to 65.
 */
package app.module.tab;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.home2.UserCenterFragment;

import vch.qqf.common.module.QfqFragmentModule;

/**
 * 我的
 */
public class MineFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        // 加载Native页面，设置广告间隔时间
        Bundle bundle = new Bundle();
        bundle.putInt("feedAdGapTime", 65);
        bundle.putInt("dialogAdGapTime", 65);
        return UserCenterFragment.newInstance(bundle);
    }

}
