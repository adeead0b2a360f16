/*
 * Calls putAccountParams twice, each time into a fresh map. With an account, the version code
 * comes back as the string 7, and the package, openid and auth token are present. The cookie
 * stored for the joint account URL is included too, along with the device keys imei, oaid and
 * model. As a guest, with a null openid, an empty token and the false flag, those three keys are
 * absent but the package name is still written.
 */
package app.sdk.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.CookieManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import app.dialog2.UrlConfig;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportParamHelperTest {

    @Test
    public void accountParamsCarryDeviceAppAndAccountAndLeaveOutWhatIsMissing() {
        Application app = RuntimeEnvironment.getApplication();
        // This cookie is what the account call must copy into its cookie parameter.
        CookieManager.getInstance().setCookie(UrlConfig.jointAccountUrl, "vvf_subopenid=sub1");

        HashMap<String, String> full = new HashMap<>();
        ReportParamHelper.putAccountParams(full, app, 7, "com.example.game", "open1", "tok1", true);
        assertEquals("7", full.get("versionCode"));
        assertEquals("com.example.game", full.get("packageName"));
        assertEquals("open1", full.get("openid"));
        assertEquals("tok1", full.get("authtoken"));
        assertTrue(full.get("cookie").contains("vvf_subopenid=sub1"));
        assertTrue(full.containsKey("imei") && full.containsKey("oaid") && full.containsKey("model"));

        HashMap<String, String> guest = new HashMap<>();
        // A null openid and an empty token are left out of the map rather than written as empty
        // values.
        ReportParamHelper.putAccountParams(guest, app, 7, "com.example.game", null, "", false);
        assertFalse(guest.containsKey("openid"));
        assertFalse(guest.containsKey("authtoken"));
        assertFalse(guest.containsKey("cookie"));
        assertEquals("com.example.game", guest.get("packageName"));
    }
}
