package vch.qqf.common.base;

import androidx.fragment.app.Fragment;

/**
 * A Fragment that knows whether the user sees it: it is visible while resumed and not hidden
 * (tab pages are hidden and shown). onFragmentVisible reports each change.
 */
public abstract class QfqBaseFragment extends Fragment {

    protected boolean isVisible;

    /**
     * Overrides must call super, which keeps isVisible.
     */
    public void onFragmentVisible(boolean isFragmentVisible) {
        isVisible = isFragmentVisible;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(!isHidden());
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisible(!hidden && isResumed());
    }

    private void updateVisible(boolean visible) {
        if (visible != isVisible) {
            onFragmentVisible(visible);
        }
    }
}
