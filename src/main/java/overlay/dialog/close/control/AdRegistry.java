package overlay.dialog.close.control;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.sdk.core.ui.widget.LoadingViewFactory;

/**
 * 广告加载时盖在页面上的加载遮罩。bind 给一个 Activity 取得它的遮罩句柄，
 * startCountdown 显示遮罩，cancel 收起；遮罩的视图由 Adapter 生成。
 */
public class AdRegistry {
    public static final int STATE_LOADING = 1;
    public static final int STATE_DONE = 2;

    private static final AdRegistry INSTANCE = new AdRegistry();

    private final Adapter adapter = new LoadingViewFactory();

    public static AdRegistry getInstance() {
        return INSTANCE;
    }

    public AdCloseHandler bind(Activity activity) {
        return new AdCloseHandler(activity, adapter);
    }

    /**
     * 生成遮罩视图；currentChild 是上次生成的视图，可以复用。
     */
    public interface Adapter {
        View createView(AdCloseHandler holder, View currentChild, int state);
    }

    public static class AdCloseHandler {
        private final Activity activity;
        private final Adapter adapter;
        private View view;

        AdCloseHandler(Activity activity, Adapter adapter) {
            this.activity = activity;
            this.adapter = adapter;
        }

        public Context getContext() {
            return activity;
        }

        /** 遮罩上关闭按钮的动作 */
        public Runnable getCloseAction() {
            return this::cancel;
        }

        /** 显示加载遮罩，直到 cancel */
        public void startCountdown() {
            if (activity == null || adapter == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (activity.isFinishing()) {
                    return;
                }
                ViewGroup content = activity.findViewById(android.R.id.content);
                view = adapter.createView(this, view, STATE_LOADING);
                if (content == null || view == null) {
                    return;
                }
                view.setVisibility(View.VISIBLE);
                if (view.getParent() == null) {
                    content.addView(view, new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
            });
        }

        /** 收起加载遮罩 */
        public void cancel() {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(() -> {
                if (view == null) {
                    return;
                }
                adapter.createView(this, view, STATE_DONE);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
            });
        }
    }
}
