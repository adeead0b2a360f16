/*
 * Web page fragment built on QfqWebViewFragment. It registers a WebJsBridge under the JavaScript
 * name DRQFQ and allows pull-to-refresh only while the page sits at its top. It also applies the
 * SDK config for mixed content and text zoom. Visibility is tracked in visibleState from onResume,
 * onPause and onHiddenChanged through updateVisible, which calls onFragmentVisible only on a real
 * change. Becoming visible runs onReturnToPage, and becoming hidden runs reloadPage.
 */
package web.bridge;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

import app.hub.ScreenStatusUtil;
import app.update.model.UpdateInfo;

import app.data.api.model.bean.PageConfig;
import app.sdk.core.ui.widget.AdWebView;

import app.shell.main.core.QfqSdkManager;

import app.web.fragment.QfqWebViewFragment;

@SensorsDataFragmentTitle(title = "QfqCommonWebFragment")
public class WebFragment extends QfqWebViewFragment {
    public static final String TAG = WebFragment.class.getSimpleName();
    //界面是否可见
    public boolean visibleState;

    // 仅在页面位于顶部时启用下拉刷新
    private void onScrollChanged(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // canScrollVertically(-1) is true when the content can still move up, meaning the page is
        // not at its top. The swipe layout's enabled flag is checked first, so
        // setSwipeRefreshLayout runs only when the state must actually flip.
        boolean canScrollUp = getWebView().canScrollVertically(-1);
        if (canScrollUp) {
            if (getSwipeLayout().isEnabled()) {
                ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), false);
            }
        } else if (!getSwipeLayout().isEnabled()) {
            ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), true);
        }
    }

    @Override
    public void bindJsInterfaces() {
        super.bindJsInterfaces();

        // The parent's interfaces are bound first. The bridge gets both the host activity and this
        // fragment, so its reloadPage can reach loadPageWithConfig.
        getWebView().addJavascriptInterface(new WebJsBridge(getActivity(), this), "DRQFQ");
    }

    @Override
    public void applyPageConfig(PageConfig config) {
        super.applyPageConfig(config);
        // Pull-to-refresh defaults to on; only a page config carrying button info can turn it off.
        boolean pull = true;
        if (config != null && config.getButtonInfo() != null) {
            pull = config.getButtonInfo().hasPullToRefresh();
        }
        // A page that opens already scrolled gets refresh disabled at once, and the scroll
        // listener then keeps it in step. When pull is false, no listener is installed and the
        // swipe layout stays as the parent configured it.
        if (getSwipeLayout() != null && pull) {
            if (getWebView().canScrollVertically(-1)) {
                ((AdWebView) getWebView()).setSwipeRefreshLayout(getSwipeLayout(), false);
            }

            getWebView().setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> onScrollChanged(view, scrollX, scrollY, oldScrollX, oldScrollY));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String msg = "[" + getTag() + "]onCreate";
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        String msg = "[" + getTag() + "]onCreateView";
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // When the SDK config is null, mixed content keeps the WebView default and the font-scale
        // flag stays true.
        UpdateInfo updateInfo = QfqSdkManager.getInstance().getSdkConfig();
        boolean listenFontChange = true;
        if (updateInfo != null) {
            if (updateInfo.allowMixedContent()) {
                getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            if (updateInfo.getExtras() != null) {
                // A missing KEEP_WEB_FONT_SCALE counts as true, and true fixes the WebView text
                // zoom at 100 percent.
                listenFontChange = updateInfo.getExtras().optBoolean("KEEP_WEB_FONT_SCALE", true);
            }
        }
        if (listenFontChange) {
            getWebView().getSettings().setTextZoom(100);
        }
        ScreenStatusUtil.attach(getWebView());
        return view;
    }

    public void onFragmentVisible(boolean visible) {
        String msg = "[" + getTag() + "]onFragmentVisible:[visible=" + visible + "]";
        // Callers other than updateVisible bypass its change check, so this assignment keeps
        // visibleState in step with what was last reported.
        this.visibleState = visible;
        if (visible) {
            onReturnToPage();
        } else {
            reloadPage();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        String msg = "[" + getTag() + "]onHiddenChanged:" + hidden;
        // hidden true maps to visible false, so hiding goes through the same change check as
        // pausing.
        updateVisible(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisible(false);
        String msg = "[" + getTag() + "]onPause";
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisible(true);
        String msg = "[" + getTag() + "]onResume";
    }

    @Override
    public void onStop() {
        super.onStop();
        String msg = "[" + getTag() + "]onStop";
    }

    public final void updateVisible(boolean visible) {
        // Each transition fires once. visibleState starts false, so the first onResume runs
        // onReturnToPage. If onHiddenChanged(true) is followed by onPause, both pass false, but
        // only the first call reaches onFragmentVisible and runs reloadPage.
        if (visibleState != visible) {
            visibleState = visible;
            onFragmentVisible(visible);
        }
    }
}
