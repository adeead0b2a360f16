/*
 * Exposes methods to page JavaScript through @JavascriptInterface and turns each call into work on
 * the host activity's UI thread via runOnActivity. The activity and fragment are held weakly:
 * calls do nothing once the activity is collected or finishing, and a missing fragment makes
 * reloadPage end in a toast. Pages can open inner web pages, open links by type, reload the
 * current home module or switch home tabs.
 */
package web.bridge;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.home.BaseHomeActivity;
import app.hub.ActivityNavigator;

import app.web.WebPageActivity;

import java.lang.ref.WeakReference;

import app.sensors.preset.AdUtils;
import app.web.fragment.QfqWebViewFragment;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.utils.QfqStringUtil;

public class WebJsBridge {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;

    public WebJsBridge(Activity activity) {
        // With no fragment, reloadPage always ends in the failure toast, because the fragment
        // check never matches.
        this(activity, null);
    }

    public WebJsBridge(Activity activity, Fragment fragment) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /**
     * 用当前模块的配置重新加载页面，无法加载时提示用户。
     */
    private void reloadWebModule(Activity activity) {
        // A reload needs a BaseHomeActivity host, a module config, a non-empty url and ext JSON,
        // and a live QfqWebViewFragment. If any one is missing, reloadNow stays false and the
        // toast is shown.
        boolean reloadNow = false;
        if (activity instanceof BaseHomeActivity) {
            QfqModuleConfig config = ((BaseHomeActivity) activity).getCurrentModule().getConfig();
            if (config != null) {
                String url = config.getUrl();
                String ext = QfqStringUtil.toJson(config.getExt());
                if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(ext)) {
                    Fragment fragment = fragmentRef.get();
                    if (fragment instanceof QfqWebViewFragment) {
                        reloadNow = true;
                        ((QfqWebViewFragment) fragment).loadPageWithConfig(url, ext);
                    }
                }
            }
        }
        if (!reloadNow) {
            Toast.makeText(activity.getApplicationContext(), "数据已丢失，无法重新加载", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * JavaScript interface methods are called on a WebView background thread, so the work is
     * posted to the UI thread. Whether the activity is finishing is checked when the task runs,
     * not when it is posted.
     */
    public void runOnActivity(ActivityConsumer consumer) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (consumer != null && !activity.isFinishing()) {
                consumer.accept(activity);
            }
        });
    }

    public void openWebPage(String params, String pageConfig, Class pageClass) {
        runOnActivity(activity -> {
            Intent intent = new Intent(activity, pageClass);
            intent.putExtra("ext_webView_from_url", params);
            if (!TextUtils.isEmpty(pageConfig)) {
                intent.putExtra("ext_webView_pageconfig", pageConfig);
            }
            intent.putExtra("fromweb", true);
            ActivityNavigator.startActivity(activity, intent);
        });
    }

    @JavascriptInterface
    public void openInnerWeb(String params, String pageConfig) {
        openWebPage(params, pageConfig, WebPageActivity.class);
    }

    @JavascriptInterface
    public void openWebModuleWithType(int type, String params, String pageConfig) {
        // Java matches case 0 even though default is written first. Type 0 opens WebPageActivity
        // with the params and page config, and any other type, for example 3, goes to
        // AdUtils.openLink together with the activity.
        switch (type) {
            default:
                runOnActivity(activity -> {
                    AdUtils.openLink(type, params, pageConfig, activity);
                });
                break;
            case 0:
                openWebPage(params, pageConfig, WebPageActivity.class);
                break;
        }
    }

    @JavascriptInterface
    public void reloadPage() {
        runOnActivity(activity -> {
            reloadWebModule(activity);
        });
    }

    @JavascriptInterface
    public void switchTab(String params) {
        runOnActivity(activity -> {
            // Hosts other than BaseHomeActivity ignore the request without any feedback.
            if (activity instanceof BaseHomeActivity) {
                ((BaseHomeActivity) activity).openWebGame(params);
            }
        });
    }

    /**
     * Work run by runOnActivity. It receives the non-null activity, which was not finishing when
     * the task ran.
     */
    public interface ActivityConsumer {
        void accept(@NonNull Activity activity);
    }
}
