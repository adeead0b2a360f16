package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.home2.ApiUrls;
import app.hub.PageRouter;
import app.hub.SystemInfo;
import app.shell.main.core.QfqSdkManager;
import app.update.model.UpdateInfo;

/** I1: H5 pages opened with the app's address and query, shown by the page host. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    private WebPageActivity open(Intent intent) {
        return Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
    }

    @Test
    public void pagesOpenWithTheAppQueryAndThePageHostLoadsThem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateInfo config = QfqSdkManager.getInstance().getSdkConfig();
        String query = "&_av=" + SystemInfo.getVersionName(activity) + "&_ch=" + config.getChannel()
                + "&_appid=" + config.getAppId();

        PageRouter.openPrivacyPolicy(activity);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("ext_webView_from_url");
        assertTrue(url, url.matches(Pattern.quote(ApiUrls.getWebUrl() + "page/help/privacy_protocol?r=") + "\\d+" + Pattern.quote(query)));

        WebPageActivity page = open(intent);
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());

        PageRouter.openCashout(activity);
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(ApiUrls.getWebUrl() + "page/account/cashout?" + query.substring(1), intent.getStringExtra("ext_webView_from_url"));
        page = open(intent);
        assertEquals(intent.getStringExtra("ext_webView_from_url"), shadowOf(page.getWebView()).getLastLoadedUrl());
        assertEquals("提现", ((TextView) page.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void nonHttpLinkGoesToTheAppThatHandlesIt() {
        WebPageActivity page = open(new Intent().putExtra("ext_webView_from_url", "https://web.prod.example/a"));
        WebView view = page.getWebView();
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("weixin");
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.Launcher");
        shadowOf(page.getPackageManager()).addActivityIfNotPresent(wechat);
        shadowOf(page.getPackageManager()).addIntentFilterForActivity(wechat, filter);

        assertFalse(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "https://web.prod.example/b"));
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "weixin://dl/business"));
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Uri.parse("weixin://dl/business"), started.getData());
        assertEquals(Intent.ACTION_VIEW, started.getAction());
    }
}
