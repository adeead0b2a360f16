package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ad.jsbridge.AdJsBridge;
import app.home2.ApiUrls;
import app.testing.AdStart;
import app.testing.LocalHttpServer;
import app.tip.view.ProgressTip;
import host.ui.widget.progress.ProgressView;
import web.bridge.WebFragment;

/** I5: the ad bridge of the app's web tab, called as the page calls it. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    @Test
    public void adVideoToastLoadingAndPagesAnswerThePage() throws Exception {
        AdStart.start(AdStart.CONFIG);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebFragment tab = new WebFragment();
        tab.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        AdJsBridge ads = tab.adBridge;
        android.webkit.WebView page = (android.webkit.WebView) tab.getWebView().getView();

        ads.showVideoAdWithType(5, "np_reward", "");
        LocalHttpServer.awaitMain(() -> ShadowDialog.getLatestDialog() != null);
        ShadowDialog.getLatestDialog().dismiss();
        LocalHttpServer.awaitMain(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:QFQ.onVideoAdClose("));
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:QFQ.onVideoAdClose("));

        ads.showToastWithType(1, "任务完成");
        assertEquals("任务完成", ShadowToast.getTextOfLatestToast());

        ads.showLoading("加载中", "center");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("加载中", ((TextView) host.findViewById(R.id.tip)).getText().toString());

        // one progress tip shown as loading, then as failed
        ProgressTip tip = new ProgressTip();
        tip.attach(host.findViewById(android.R.id.content));
        tip.show(2);
        tip.show(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ProgressView.Status.LoadFail, tip.progressView.getStatus());

        ads.openWebModuleWithType(0, "page/task", "{}");
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(WebPageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(ApiUrls.getWebUrl() + "page/task", next.getStringExtra("ext_webView_from_url"));
    }
}
