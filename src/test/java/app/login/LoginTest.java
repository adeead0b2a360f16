package app.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.tencent.mm.plugin.base.stub.MiniProgramActivity;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import app.ads.sdk.AdSdkManager;
import app.bridge.JsBridge;
import app.config.PullUpAppConfig;
import app.core.main.ui.dialog.withdraw.WithdrawDialogActivity;
import app.data.api.model.bean.AdTemplate;
import app.game.module.web.SplashWebActivity;
import app.home2.UserCenterViewModel;
import app.home2.UserInfo;
import app.main.MainApplication;
import app.module.tab.TabManager;
import app.shell.main.core.QfqSdkManager;
import app.startup.splash.SplashActivity;
import app.testing.AdStart;
import app.testing.AppHost;
import app.testing.WeChatApp;
import app.vivo.login.VivoLoginHelper;
import backend.Backend;
import open.media.api.model.bean.UserInfoResponse;
import union.testing.UnionRig;
import vch.qqf.common.utils.QfqStringUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;

/**
 * D1–D8 (login and account) from the app's start. The ad SDK's init answer (its base-config URL)
 * and its member login are hidden strings, so the tests play the init's success where the login
 * begins (QfqSdkManager.initCallback) and the member login's answer where it is needed; WeChat is
 * the stand-in in stubs/ installed as com.tencent.mm (WeChatApp), the servers the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private static final String WX_APP_ID = "wx5e1f00d0c0ffee01";

    private AppHost host;

    @Before
    public void setUp() {
        host = new AppHost();
        WxApiHelper.api = null;
        // a new process: no app config kept in memory
        PullUpAppConfig.getInstance().jsonData = null;
        PullUpAppConfig.getInstance().isLoading = false;
        MMKV.defaultMMKV().removeValueForKey(PullUpAppConfig.getInstance().getCacheKey());
        TabManager.getInstance().config = QfqStringUtil.fromJson("{\"weChatAppID\":\"" + WX_APP_ID + "\"}", AdTemplate.class);
    }

    @After
    public void tearDown() {
        Backend.reset();
    }

    /** Launcher, privacy accepted: the splash waits for the login. */
    private SplashActivity splash(boolean silent) {
        QfqPreferencesUtil.putBoolean(host.app, "login_with_wx_once", silent);
        host.launchApp();
        host.click(host.findText("同意并继续"));
        return (SplashActivity) host.top();
    }

    /** The ad SDK's init succeeded: the login flow of the app's config runs. */
    private void initSucceeded() {
        QfqSdkManager.getInstance().initCallback.onInitSuccess();
        host.run(100);
    }

    private boolean requested(String path) {
        return Backend.requests().stream().anyMatch(r -> String.valueOf(r.get("path")).endsWith(path));
    }

    private String lastScript(Activity page) {
        WebView web = ((SplashWebActivity) page).getWebView();
        return String.valueOf(shadowOf(web).getLastLoadedUrl());
    }

    /** A web page of the app with its DRQFQ bridge (opened from the host after the start). */
    private JsBridge page() {
        splash(false);
        host.launch(new Intent(host.app, SplashWebActivity.class).putExtra("ext_webView_from_url", "https://web.prod.example/bind"));
        return (JsBridge) shadowOf(((SplashWebActivity) host.top()).getWebView()).getJavascriptInterface("DRQFQ");
    }

    /** The member login's answer (its server is a hidden string): the user's token. */
    private static void memberLoggedIn(String token) {
        AdSdkManager.getInstance().setLoginInfo(QfqStringUtil.fromJson(
                "{\"status\":0,\"model\":{\"id\":\"1\"},\"ext\":{\"token\":\"" + token + "\"}}", UserInfoResponse.class));
    }

    @SuppressWarnings("unchecked")
    private static void appConfig(String key, Object value) {
        ((Map<String, Object>) Backend.config().get("appConfig")).put(key, value);
    }

    // ---- D1 vivo account

    @Test
    public void d1OnAVivoPhoneTheGameServiceAccountLogsIn() throws Exception {
        ShadowBuild.setManufacturer("vivo");
        // the vivo game service installed: the union SDK takes its APK model
        UnionRig.bindService(host.app);
        AdStart ads = AdStart.start(AdStart.CONFIG);
        splash(false);
        // the app's start asks for this listener; the maker is set after Robolectric made the app
        QfqSdkManager.getInstance().setLoginListener(((MainApplication) host.app).createEventFactory());
        initSucceeded();
        host.run(500);
        // the service's account reached the member login (its openId key is a hidden string, so
        // the request shows only that it was sent): the helper passed that account on
        String openId = host.app.getSharedPreferences("game_service_standin", 0).getString("openid", null);
        assertEquals(4, QfqSdkManager.getInstance().getLoginStep());
        assertEquals(openId, VivoLoginHelper.getInstance().openId);
        assertEquals(1, ads.posts().size());
    }

    // ---- D2 guest / auto login

    @Test
    public void d2WithoutAStoredWeChatIdTheSilentLoginAsksForWeChat() {
        SplashActivity splash = splash(true);
        initSucceeded();
        assertEquals(1, QfqSdkManager.getInstance().getLoginStep());
        assertEquals(View.VISIBLE, splash.wechatLoginButton.getVisibility());
    }

    @Test
    public void d2AStoredWeChatIdLogsInWithIt() {
        QfqPreferencesUtil.putString(host.app, "login_wx_openid", "oStored");
        splash(true);
        initSucceeded();
        // the member login with the openId (its server is a hidden string)
        assertEquals(4, QfqSdkManager.getInstance().getLoginStep());
    }

    // ---- D3 WeChat login on the splash

    @Test
    public void d3TheWeChatButtonAuthorisesInWeChatAndLogsInWithTheProfile() throws Exception {
        WeChatApp.install(host);
        SplashActivity splash = splash(true);
        initSucceeded();
        host.click(splash.wechatLoginButton);
        // WeChat's own screen asks the user
        host.click(host.findText("允许"));
        assertTrue(host.runUntil(() -> !QfqPreferencesUtil.getString(host.app, "login_wx_openid", "").isEmpty(), 5000));
        assertTrue(requested("WeiXin/GetUserInfo"));
        String openid = QfqPreferencesUtil.getString(host.app, "login_wx_openid", "");
        assertTrue(openid, openid.startsWith("o"));
        assertTrue(QfqPreferencesUtil.getString(host.app, "login_wx_info_detail", "").contains(openid));
        // auto-login with the stored openId
        assertEquals(4, QfqSdkManager.getInstance().getLoginStep());
        assertTrue(host.top() instanceof SplashActivity);
    }

    @Test
    public void d3WithoutWeChatTheLoginFailsWithARetry() {
        SplashActivity splash = splash(true);
        initSucceeded();
        host.click(splash.wechatLoginButton);
        host.run(100);
        assertEquals("没有安装微信", ShadowToast.getTextOfLatestToast());
        assertEquals(3, QfqSdkManager.getInstance().getLoginStep());
        assertEquals("微信登录失败, 点击重试", splash.statusText.getText().toString());
    }

    @Test
    public void d3CancelledInWeChatTheLoginFails() throws Exception {
        WeChatApp.install(host);
        SplashActivity splash = splash(true);
        initSucceeded();
        host.click(splash.wechatLoginButton);
        host.pressBack();
        host.run(100);
        assertEquals("登陆取消", ShadowToast.getTextOfLatestToast());
        assertEquals(3, QfqSdkManager.getInstance().getLoginStep());
        assertFalse(requested("WeiXin/GetUserInfo"));
    }

    // ---- D4 binding WeChat from a page

    @Test
    public void d4APageBindsWeChatAndGetsItsCallback() throws Exception {
        WeChatApp.install(host);
        appConfig("wechartLoginWin", true);
        JsBridge bridge = page();
        Activity page = host.top();
        LoginStateHolder.getInstance().setLoginState(false);
        bridge.bindWechatV2("{\"platform\":\"wechat\",\"funName\":\"onBound\"}");
        assertTrue(host.runUntil(() -> host.findText("允许") != null, 5000));
        host.click(host.findText("允许"));
        assertTrue(host.runUntil(() -> requested("share/bindwechat") && LoginStateHolder.getInstance().isLoggedIn(), 5000));
        host.run(100);
        assertEquals(1, ((Number) Backend.users().get(0).get("wechat")).intValue());
        assertEquals("javascript:onBound(\"{\\\"result\\\":\\\"1\\\"}\")", lastScript(page));
    }

    @Test
    public void d4ADeniedBindTellsThePage() throws Exception {
        WeChatApp.install(host);
        appConfig("wechartLoginWin", true);
        JsBridge bridge = page();
        Activity page = host.top();
        LoginStateHolder.getInstance().setLoginState(false);
        bridge.bindAuthPlatform("wechat");
        assertTrue(host.runUntil(() -> host.findText("拒绝") != null, 5000));
        host.click(host.findText("拒绝"));
        host.run(100);
        assertEquals("登陆被拒绝", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginStateHolder.getInstance().isLoggedIn());
        assertFalse(requested("share/bindwechat"));
        assertTrue(host.activities().contains(page));
    }

    // ---- D5 the mini program

    @Test
    public void d5TheMiniProgramOpensWithTheUsersTokenAndItsReturnRefreshesTheUser() throws Exception {
        WeChatApp.install(host);
        appConfig("wechartLoginWin", true);
        JsBridge bridge = page();
        memberLoggedIn("t5");
        bridge.bindAuthPlatform("xcx");
        assertTrue(host.runUntil(() -> host.top() instanceof MiniProgramActivity, 5000));
        assertTrue(host.findText("MINI_PROGRAM_ID\npages/xnkad2/a?a=1&_token=t5") != null);
        int before = (int) Backend.requests().stream().filter(r -> String.valueOf(r.get("path")).endsWith("v1/getuser")).count();
        host.click(host.findText("返回APP"));
        assertTrue(host.runUntil(() -> Backend.requests().stream()
                .filter(r -> String.valueOf(r.get("path")).endsWith("v1/getuser")).count() > before, 5000));
        host.run(200);
        // the user is not bound yet: the login state says so; the app's launcher is brought forward
        assertFalse(LoginStateHolder.getInstance().isLoggedIn());
        Intent last = host.startedIntents().get(host.startedIntents().size() - 1);
        assertEquals(host.app.getPackageManager().getLaunchIntentForPackage(host.app.getPackageName()).getComponent(),
                last.getComponent());
    }

    // ---- D6 logout and closing the account

    @Test
    public void d6ClosingTheAccountFromAPageLogsOutAndBlocksTheWeChatLogin() throws Exception {
        WeChatApp.install(host);
        QfqPreferencesUtil.putString(host.app, "login_wx_openid", "oAccount");
        JsBridge bridge = page();
        bridge.logout("1");
        host.run(100);
        assertEquals("", QfqPreferencesUtil.getString(host.app, "login_wx_openid", null));
        assertTrue(QfqPreferencesUtil.getBoolean(host.app, "logout_close_account", false));
        assertTrue(host.top() instanceof SplashActivity);
        // a WeChat login then stops at the closed account
        QfqSdkManager.getInstance().sdkConfig.setSilent(true);
        QfqSdkManager.getInstance().autoLoginWeChat(host.app);
        host.run(100);
        host.click(((SplashActivity) host.top()).wechatLoginButton);
        assertEquals("该账号已注销", ShadowToast.getTextOfLatestToast());
        assertFalse(host.top().getClass().getName().startsWith("com.tencent.mm"));
    }

    // ---- D7 share code from the clipboard

    @Test
    public void d7AfterTheLoginTheClipboardsShareCodeIsBound() {
        splash(false);
        QfqSdkManager.getInstance().sdkConfig.shareCodeEnabled = true;
        UserInfo user = new UserInfo();
        user.shareCodeBindable = true;
        UserCenterViewModel.getInstance().setUserInfo(user);
        ((ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("code", "AB12cd"));
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        assertTrue(host.runUntil(() -> "AB12cd".equals(UserCenterViewModel.getInstance().getUserInfo().shareCode), 5000));
        assertTrue(requested("v1/bindsharecode"));
    }

    // ---- D8 the withdraw-account auth dialog

    @Test
    public void d8WithoutTheWeChatWindowSwitchThePageAsksInTheWithdrawDialog() throws Exception {
        WeChatApp.install(host);
        appConfig("wechartLoginWin", false);
        JsBridge bridge = page();
        Activity page = host.top();
        bridge.bindAuthPlatform("wechat");
        assertTrue(host.runUntil(() -> host.top() instanceof WithdrawDialogActivity, 5000));
        assertTrue(host.findText("微信提现") != null);
        View confirm = host.top().findViewById(com.gzaideshen.ttxyx.vivo.R.id.btn_positive);
        // channel 0: the agreement must be ticked first
        host.click(confirm);
        assertEquals("请勾选同意协议", ShadowToast.getTextOfLatestToast());
        host.click(host.top().findViewById(com.gzaideshen.ttxyx.vivo.R.id.cbx_privacy));
        host.advance(600);
        host.click(confirm);
        host.run(100);
        // the dialog closed and WeChat asks for the authorisation
        assertTrue(host.findText("允许") != null);
        host.pressBack();
        host.run(100);
        assertTrue(host.activities().contains(page));
    }

    @Test
    public void d8CancellingTheDialogReportsTheUsersCancel() throws Exception {
        WeChatApp.install(host);
        appConfig("wechartLoginWin", false);
        JsBridge bridge = page();
        Activity page = host.top();
        LoginStateHolder.getInstance().setLoginState(false);
        bridge.bindAuthPlatform("wechat");
        assertTrue(host.runUntil(() -> host.top() instanceof WithdrawDialogActivity, 5000));
        host.click(host.top().findViewById(com.gzaideshen.ttxyx.vivo.R.id.btn_negative));
        host.run(100);
        assertSame(page, host.top());
        assertEquals("用户取消", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:afterBindAuthPlatform(\"0\",\"\")", lastScript(page));
    }
}
