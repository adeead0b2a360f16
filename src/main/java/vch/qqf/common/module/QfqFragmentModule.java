/*
 * Shows the module's page as a fragment inside the activity's fragment_container. init stores the
 * config, and getFragment builds the page on first use through the subclass's createFragment and
 * then keeps it, so isValid, attachFragment and onModuleSelected all work on the same instance.
 * Both attach paths go through showPage, which adds the page if needed and commits at once.
 * Selecting the module also hides every other fragment in the container, while attaching leaves
 * them as they are.
 */
package vch.qqf.common.module;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import vch.qqf.common.R;
import vch.qqf.common.dto.QfqModuleConfig;

/**
 * A module whose page is a Fragment in the activity's fragment_container. A module whose
 * createFragment gives no page is not valid.
 */
public abstract class QfqFragmentModule implements IQfqModule {

    protected QfqModuleConfig config;

    /**
     * This stays null while createFragment returns null, so each later getFragment call tries to
     * build the page again.
     */
    private Fragment fragment;

    public abstract Fragment createFragment();

    @Override
    public void init(Context context, QfqModuleConfig config) {
        this.config = config;
    }

    @Override
    public boolean isValid() {
        // Calling getFragment here creates the page as a side effect if it does not exist yet.
        return config != null && getFragment() != null;
    }

    @Override
    public QfqModuleConfig getConfig() {
        return config;
    }

    @Override
    public Fragment getFragment() {
        if (fragment == null) {
            fragment = createFragment();
        }
        return fragment;
    }

    @Override
    public void attachFragment(Context context, boolean hidden) {
        showPage(context, hidden, false);
    }

    @Override
    public void onModuleSelected(Context context, boolean isModuleChange, boolean isSwipeSwitch) {
        // The change and swipe flags are ignored: selection always shows this page and hides its
        // siblings.
        showPage(context, false, true);
    }

    private void showPage(Context context, boolean hidden, boolean hideOthers) {
        Fragment page = getFragment();
        // Any context that is not a FragmentActivity, such as an application context, is ignored
        // silently.
        if (page == null || !(context instanceof FragmentActivity)) {
            return;
        }
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (hideOthers) {
            for (Fragment other : fragmentManager.getFragments()) {
                // Only fragments in the same container are hidden; fragments elsewhere in the
                // activity keep their state.
                if (other != page && other.getId() == R.id.fragment_container) {
                    transaction.hide(other);
                }
            }
        }
        // Adding a fragment that is already added would throw, so an attached page is only shown
        // or hidden.
        if (!page.isAdded()) {
            transaction.add(R.id.fragment_container, page);
        }
        if (hidden) {
            transaction.hide(page);
        } else {
            transaction.show(page);
        }
        // The commit runs synchronously and is allowed after state was saved, so the page's
        // visibility is final when this returns.
        transaction.commitNowAllowingStateLoss();
    }
}
