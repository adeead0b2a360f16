package app.settings.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.gzaideshen.ttxyx.vivo.R;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.ads.sdk.AdSdkManager;
import app.service2.AdRequester;
import app.data.HttpClientImpl;
import app.data.SessionProviderImpl;
import app.data.UserInfoRepository;
import app.data.WebNavigatorImpl;
import app.home2.ApiUrls;
import app.service2.FeatureFlags;
import app.service2.PlatformService;
import app.service2.ServiceManager;
import app.service2.UserService;
import app.testing.AdStart;
import app.testing.AppHost;
import app.util2.WebRequest;
import app.web.WebPageActivity;
import app.ui2.SettingsActivity;
import backend.Backend;
import platform.sdk.base.entry.AppConfig;
import sdk.core.component.debug.TestActivity;
import user.testing.UserRig;

import org.json.JSONObject;

/** C4, C5, K4: the settings screens, the personalised-recommendation switch, the wallet of the V2 page. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsScreensTest {
    private AppHost host;
    private Intent started;

    @Before
    public void freshDevice() throws Exception {
        host = new AppHost();
        UserRig.reset(host.app);
        Backend.reset();
        AdStart.start(AdStart.CONFIG);
        // the services as the app's start registers them (MainApplication.createConfig)
        ServiceManager services = ServiceManager.getInstance();
        services.registerService(UserService.class, new UserInfoRepository());
        services.registerService(FeatureFlags.class, new SessionProviderImpl());
        services.registerService(AdRequester.class, new HttpClientImpl());
        WebNavigatorImpl pages = new WebNavigatorImpl();
        pages.setPageClass(WebPageActivity.class);
        services.registerService(PlatformService.class, pages);
        host.app.registerActivityLifecycleCallbacks(new UserRig.ActivityCreated() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                started = activity.getIntent();
            }
        });
    }

    private View row(Activity screen, String name) {
        RecyclerView rows = screen.findViewById(R.id.recyclerView);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.contentEquals(((TextView) row.findViewById(R.id.infoTv)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** The back arrow of the screen's toolbar. */
    private static View navigationButton(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no back arrow");
    }

    @Test
    public void theSettingsListLeadsToItsPagesAndTheLogoToTheDebugPage() {
        Activity settings = host.launch(new Intent(host.app, UserSettingLegacyActivity.class));
        assertEquals(6, ((RecyclerView) settings.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        host.click(row(settings, "联系客服"));
        assertTrue(started.getStringExtra("ext_webView_from_url").contains("page/help/feedbacklist"));
        assertTrue(host.top() instanceof WebPageActivity);
        host.click(host.top().findViewById(R.id.close_iv));
        host.click(row(settings, "隐私设置"));
        assertTrue(host.top() instanceof PersonalizedRecommendationActivity);
        host.click(navigationButton(host.top()));
        assertTrue(host.top() == settings);

        for (int i = 0; i < 7; i++) {
            host.click(settings.findViewById(R.id.iv_logo));
            host.advance(200);
        }
        assertTrue(host.top() instanceof TestActivity);
    }

    @Test
    public void personalisedRecommendationIsOnUntilTurnedOff() {
        Activity page = host.launch(new Intent(host.app, PersonalizedRecommendationActivity.class));
        CheckBox box = page.findViewById(R.id.cbx_personalized_recommendation);
        assertTrue(box.isChecked());

        host.click(box);
        assertFalse(box.isChecked());
        assertEquals("已关闭个性化推荐", UserRig.toast());
        assertFalse(MMKV.defaultMMKV().decodeBool("privacy_setting_4_personalized_recommendation", true));
        page.finish();

        page = host.launch(new Intent(host.app, PersonalizedRecommendationActivity.class));
        assertFalse(((CheckBox) page.findViewById(R.id.cbx_personalized_recommendation)).isChecked());
    }

    @Test
    public void aDebugBuildShowsTheWalletThatRepliesCarryAndWithdrawOpensItsPage() throws Exception {
        // a debug build
        AdSdkManager.getInstance().sdkConfig = new AppConfig.Builder().setDebug(true).build();
        Activity center = host.launch(new Intent(host.app, UserSettingActivity.class));
        assertEquals(View.VISIBLE, center.findViewById(R.id.ll_money).getVisibility());

        // any reply of the backend carries the wallet (ext); the request client hands it on
        WebRequest.of(ApiUrls.getApiBaseUrl(), "blank").send(new AdRequester.AdRequestCallback<JSONObject>() {
            public void onExtResponse(JSONObject result) { }

            public void onError(String result) { }

            public void onSuccess(JSONObject entity) { }

            public void onFinish(boolean isSuccess) { }

            public Class<JSONObject> getClazz() {
                return JSONObject.class;
            }
        });
        TextView money = center.findViewById(R.id.tv_money);
        assertTrue(host.runUntil(() -> money.getText().toString().startsWith("0 ≈ 0.0元"), 10_000));

        host.click(center.findViewById(R.id.btn_withdraw));
        assertTrue(started.getStringExtra("ext_webView_from_url").endsWith("account/withdraw"));
    }

    @Test
    public void theAppSettingsPageShowsTheVersionAndGoesBack() {
        Activity page = host.launch(new Intent(host.app, SettingsActivity.class));
        String version = ((TextView) page.findViewById(R.id.tv_version)).getText().toString();
        assertTrue(version, version.matches("v\\d+(\\.\\d+)*"));
        host.click(page.findViewById(R.id.iv_back));
        assertTrue(page.isFinishing());
    }
}
