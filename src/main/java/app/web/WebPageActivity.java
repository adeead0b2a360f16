package app.web;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gzaideshen.ttxyx.vivo.R;

import ads.selection.DeviceUtils2;
import app.data.api.model.bean.PageConfig;
import vch.qqf.common.utils.QfqStringUtil;
import web.bridge.WebJsBridge;

/**
 * Web page host: shows the page in extra ext_webView_from_url with the toolbar, status bar and
 * buttons of its page config (extra ext_webView_pageconfig, PageConfig JSON). initWebView sets up
 * the WebView and calls registerJSInterface, which exposes the DRQFQ bridge; subclasses add theirs.
 * http(s) links stay in the page, any other link goes to the app that handles it.
 */
public class WebPageActivity extends AppCompatActivity {
    public WebView webView;
    public PageConfig pageConfig;
    public String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qfq_activity_web_page);
        webView = findViewById(R.id.web_view);
        url = getIntent().getStringExtra("ext_webView_from_url");
        String config = getIntent().getStringExtra("ext_webView_pageconfig");
        if (!TextUtils.isEmpty(config)) {
            pageConfig = QfqStringUtil.fromJson(config, PageConfig.class);
        }
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }
        initWebView();
        applyPageConfig(pageConfig);
        webView.loadUrl(url);
    }

    public void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                if (link.startsWith("http")) {
                    return false;
                }
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                return true;
            }
        });
        registerJSInterface();
    }

    public void registerJSInterface() {
        webView.addJavascriptInterface(new WebJsBridge(this), "DRQFQ");
    }

    /**
     * Without a toolbar part the toolbar is hidden; the button part shows back, close and refresh.
     */
    public void applyPageConfig(PageConfig config) {
        View toolbar = findViewById(R.id.toolbar_rl);
        findViewById(R.id.back_iv).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.close_iv).setOnClickListener(v -> finish());
        findViewById(R.id.refresh_iv).setOnClickListener(v -> webView.reload());
        if (config == null || config.getToolbar() == null) {
            toolbar.setVisibility(View.GONE);
        } else {
            String color = config.getToolbar().getToolbarBgColor();
            toolbar.setBackgroundColor(TextUtils.isEmpty(color) ? getResources().getColor(R.color.qfq_colorSdkBg) : Color.parseColor(color));
            ((TextView) findViewById(R.id.title_tv)).setText(config.getToolbar().getTitle());
        }
        if (config != null && config.getStatusbar() != null) {
            DeviceUtils2.setStatusBarStyle(this, config.getStatusbar().isPenetrable(), config.getStatusbar().getStatusbarColor(), config.getStatusbar().isDark());
        }
        if (config != null && config.getButtonInfo() != null) {
            findViewById(R.id.back_iv).setVisibility(config.getButtonInfo().isHasBack() ? View.VISIBLE : View.GONE);
            findViewById(R.id.close_iv).setVisibility(config.getButtonInfo().isHasClose() ? View.VISIBLE : View.GONE);
            findViewById(R.id.refresh_iv).setVisibility(config.getButtonInfo().isHasRefresh() ? View.VISIBLE : View.GONE);
        }
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
