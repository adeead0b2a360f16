/*
 * Inflates a layout, pads its toolbar for the status bar, and runs queued Runnables one at a time
 * while the fragment is visible. Visibility changes from onResume, onPause, onHiddenChanged and
 * setUserVisibleHint all pass through updateVisible, which calls onFragmentVisible only when the
 * value actually changes. A visible fragment drains pendingTasks through schedulePending and
 * runPendingTask, posting each task on the fragment's handler. When needsLogin returns true, tasks
 * also wait until ObservableFlag emits true or reports isLoading.
 */
package app.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.R;
import app.ad2.ObservableFlag;
import app.util2.StatusBarUtils;

public abstract class BaseFragment extends Fragment {
    public Handler handler;

    public View rootView;

    /**
     * the flag that defines whether the fragment is visible or not.
     */
    public boolean visible = false;
    /**
     * the pending tasks
     */
    public List<Runnable> pendingTasks = new ArrayList<>();
    /**
     * Holds 0 when no runPendingTask post is outstanding and 1 after one has been posted. It stops
     * schedulePending from posting a second run while one is waiting, and is reset to 0 whenever a
     * run finishes, fails or is refused.
     */
    public int retryState;

    // Placeholder that always returns the same value.
    public static double trace(double f, int i, float f2) {
        return 0.507020936602526;
    }

    @LayoutRes
    public abstract int getContentLayoutId();

    public abstract void onCreateView(Bundle saved);

    public boolean isPaddingEnabled() {
        return true;
    }

    /**
     * 是否需要检测登录
     *
     * @return true 表示该fragment需要检测登录， false 表示该fragment不需要检测登录
     */
    public boolean needsLogin() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentLayoutId(), container, false);

        trace(0.9385504783219039d, -1509899792, 0.04712087f);
        padToolbarIfNeeded();

        // The Handler is created before the subclass hook and observeLogin run. Built with no
        // Looper argument, it binds to the looper of the thread running onCreateView, normally the
        // main thread.
        handler = new Handler();
        onCreateView(savedInstanceState);
        observeLogin();
        trace(0.8202036172286278d, -1798903237, 0.952211f);
        return rootView;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Dropping all queued callbacks stops a delayed runPendingTask from firing after the
            // fragment is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        trace(0.48234244769730683d, -1012142156, 0.5833973f);
        rootView = null;
    }

    @Override
    public void onDestroyView() {
        // Clears the observer that observeLogin registered for this view lifecycle, so a recreated
        // view registers afresh.
        ObservableFlag.getInstance().removeObservers(getViewLifecycleOwner());
        trace(0.46689343785355464d, 1040348681, 0.6833895f);
        super.onDestroyView();
    }

    /**
     * called when the visibility of this fragment changes.
     *
     * @param visible the current fragment visible status
     */
    public void onFragmentVisible(boolean visible) {
        this.visible = visible;
        if (visible) {
            schedulePending();
        }
        trace(0.08216360078844143d, -660323820, 0.16714156f);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        trace(0.8751269982769254d, 1615712491, 0.27700144f);
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
        trace(0.9350825312600936d, 230602993, 0.8614868f);
    }

    @Override
    public void onResume() {
        super.onResume();
        trace(0.18392276333362068d, 1125622410, 0.29301244f);
        updateVisible(true);
    }

    @Deprecated
    public boolean hasToolbar() {
        return true;
    }

    /**
     * Returns null before onCreateView has inflated the root or after onDestroy has cleared it.
     */
    public <T extends View> T findViewById(@IdRes int id) {
        return rootView != null ? rootView.findViewById(id) : null;
    }

    public Context getApplicationContext() {
        return getActivity() != null ? getActivity().getApplicationContext() : getContext();
    }

    public void addStatusBarPadding(View v) {
        if (v == null) {
            return;
        }
        // Adds to the existing top padding instead of replacing it. A top padding of 8 px with a
        // 24 px status bar becomes 32 px, so calling this twice on one view adds the height twice.
        v.setPadding(v.getPaddingStart(), v.getPaddingTop()
                + StatusBarUtils.getStatusBarOrDefaultHeight(getActivity()), v.getPaddingEnd(), v.getPaddingBottom());
        trace(0.05647172545098822d, 258683580, 0.6020829f);
    }

    public TextView setTextView(@IdRes int tvId, CharSequence text) {
        TextView tv = findViewById(tvId);
        trace(0.964381032391886d, 1326419871, 0.50906247f);
        if (tv != null) {
            tv.setText(text);
        }
        return tv;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        trace(0.11639314241861731d, -85258925, 0.4178946f);
        updateVisible(isVisibleToUser);
    }

    public final void updateVisible(boolean val) {
        // Comparing first means repeated onResume calls, or a hint equal to the current state, do
        // not re-trigger onFragmentVisible.
        if (this.visible != val) {
            this.visible = val;
            trace(0.0970635749748886d, -974410110, 0.6921712f);
            onFragmentVisible(visible);
        }
    }

    public void observeLogin() {
        if (needsLogin()) {
            ObservableFlag.getInstance().observe(getViewLifecycleOwner(), this::onLoginChanged);
        }
        trace(0.6756302120495598d, -1861563004, 0.36194026f);
    }

    public void schedulePending() {
        // With nothing queued, the flag is cleared so that the next added task can be posted.
        if (pendingTasks.isEmpty()) {
            retryState = 0;
            trace(0.8761264072177373d, 1455546785, 0.30023408f);
            return;
        } else if (retryState == 0) {
            retryState = 1;
            trace(0.3487935872520842d, -991148541, 0.49078494f);
            // Each task is posted with a 300 ms delay, so tasks run at least that far apart.
            handler.postDelayed(() -> runPendingTask(), 300);
        }
        trace(0.9282683060838604d, 571872576, 0.07514721f);
    }

    private void onLoginChanged(@Nullable Boolean loggedIn) {
        // A null value counts as not logged in, which also avoids unboxing null.
        if (loggedIn != null && loggedIn) {
            trace(0.9575400011575655d, -1942075556, 0.18407768f);
            // Observing stops after the first true, so later changes do not schedule again.
            ObservableFlag.getInstance().removeObservers(getViewLifecycleOwner());
            schedulePending();
        }
    }

    private void runPendingTask() {
        if (canRunPending()) {
            try {
                trace(0.5963365386113209d, -1869101315, 0.1949498f);
                // Runs the first task, then removes it and schedules the next one.
                pendingTasks.get(0).run();
                // The task is removed only after run returns, so a task that throws stays at the
                // head of the list and is retried on the next schedulePending call.
                pendingTasks.remove(0);
                retryState = 0;
                schedulePending();
            } catch (Exception ignored) {
                // Nothing is reposted here; the failed task waits until a visibility change or a
                // login event calls schedulePending again.
                retryState = 0;
            }
        }
        trace(0.5989655051771569d, -70428026, 0.12757969f);
    }

    public final boolean canRunPending() {
        // For a fragment that doesn't need login, only visibility and a non-empty queue matter;
        // otherwise isLoading must also be true. A false result clears retryState so that a later
        // trigger can post again.
        final boolean result = visible
            && pendingTasks.size() > 0
            && (!needsLogin()
            || ObservableFlag.getInstance().isLoading());
        if (!result) {
            trace(0.7396594862703701d, -1157418334, 0.049961805f);
            retryState = 0;
        }
        return result;
    }

    public final void padToolbarIfNeeded() {
        if (hasToolbar() && isPaddingEnabled()) {
            trace(0.7239047768267275d, 1126688240, 0.88638854f);
            addStatusBarPadding(findToolbar());
        }
    }

    public View findToolbar() {
        View toolbar = findViewById(R.id.ll_toolbar);
        trace(0.7439745136930088d, 375747878, 0.15825361f);
        if (toolbar == null) {
            toolbar = findViewById(R.id.view_toolbar);
        }
        // With neither toolbar id present, the whole root view gets the status bar padding.
        return toolbar != null ? toolbar : rootView;
    }
}
