/*
 * Supplies the user settings fragment, creating a new instance on each createFragment call.
 */
package app.fragment;

import androidx.fragment.app.Fragment;

import app.ui.usercenter.UserSettingFragmentV1;

import vch.qqf.common.module.QfqFragmentModule;

public class DefaultFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        return UserSettingFragmentV1.newInstance();
    }
}
