package app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;

import com.vivo.unionsdk.ui.UnionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;

import app.sdk.cookie.WebActivity;

/** I7: the union H5 page gets its AppWebClient bridge, and its page, only on the SDK's own domains. */
@RunWith(RobolectricTestRunner.class)
public class UnionPageTest {

    private static WebActivity open(String webUrl) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://portal.example/openjump?j_type=1001&pageType=0&webUrl="
                + Uri.encode(webUrl)));
        return (WebActivity) Robolectric.buildActivity(UnionActivity.class, link).setup().get().fake;
    }

    @Test
    public void untrustedDomainGetsNeitherTheBridgeNorThePage() {
        WebActivity login = open("https://joint.sdk.example/game-subaccount-login");
        assertNotNull(shadowOf(login.webView).getJavascriptInterface("AppWebClient"));
        assertEquals(login.currentUrl, shadowOf(login.webView).getLastLoadedUrl());

        WebActivity other = open("https://joint.sdk.example.evil.example/game-subaccount-login");
        assertNull(shadowOf(other.webView).getJavascriptInterface("AppWebClient"));
        assertNull(shadowOf(other.webView).getLastLoadedUrl());
    }

    /** L1: a download the union page starts is handed to the system DownloadManager, into the app's Downloads dir. */
    @Test
    public void pageDownloadIsEnqueuedWithTheDownloadManager() {
        WebActivity page = open("https://joint.sdk.example/game-subaccount-login");
        String file = "https://joint.sdk.example/files/union-game.apk";
        shadowOf(page.webView).getDownloadListener()
                .onDownloadStart(file, "UA", "attachment", "application/vnd.android.package-archive", 1024L);

        DownloadManager dm = page.webView.getContext().getSystemService(DownloadManager.class);
        assertEquals(1, shadowOf(dm).getRequestCount());
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(dm).getRequest(0));
        assertEquals(Uri.parse(file), request.getUri());
        assertTrue(request.getDestination().toString(), request.getDestination().getPath().endsWith("/Download/union-game.apk"));
    }
}
