package app.zenvario.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.EditText;

import com.tencent.mmkv.MMKV;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.PullUpAppConfig;
import app.shell.main.core.QfqSdkManager;
import app.testing.AdStart;
import app.testing.AppHost;
import backend.Backend;
import teenager.mode.ui.TeenagerModeEntryActivity;
import user.testing.UserRig;

/**
 * E1: with the anti-addiction config on, the splash asks a user with no stored ID for name and ID;
 * the local check, then the server's (game/idcard-validate) for the app's channel. The ad config's
 * channel "0" (its base-config URL is a hidden string, so AdStart gives it) lets the splash go to
 * the config after the login, which is reported as the login reports it.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameAuthTest {

    @After
    public void tearDown() {
        Backend.reset();
    }

    private static String idBornYearsAgo(int years) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -years);
        String first = "110101" + new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime()) + "123";
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (first.charAt(i) - '0') * weights[i];
        }
        return first + "10X98765432".charAt(sum % 11);
    }

    @SuppressWarnings("unchecked")
    @Test
    public void theSplashAsksForTheIdAndAMinorsCheckedIdLeadsToTeenagerMode() throws Exception {
        AppHost host = new AppHost();
        Application app = host.app;
        UserRig.reset(app);
        PullUpAppConfig.getInstance().jsonData = null;
        PullUpAppConfig.getInstance().isLoading = false;
        MMKV.defaultMMKV().removeValueForKey(PullUpAppConfig.getInstance().getCacheKey());
        AdStart.start("{\"aid\":\"5001\",\"channel\":\"0\"}");
        host.launchApp();
        host.click(host.findText("同意并继续"));
        Map<String, Object> config = (Map<String, Object>) Backend.config().get("appConfig");
        config.put("isNeedZenvaRio", true);
        config.put("realname", true);
        config.put("channel", "other|" + QfqSdkManager.getInstance().getSdkConfig().getAppChannel());
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        assertTrue(host.runUntil(() -> host.top() instanceof RealNameAuthActivity, 5000));
        RealNameAuthActivity page = (RealNameAuthActivity) host.top();

        String minor = idBornYearsAgo(15);
        page.nameEdit.setText("张三");
        page.idCardEdit.setText(minor.substring(0, 17) + (minor.charAt(17) == '0' ? '1' : '0'));
        host.click(page.confirmButton);
        assertEquals("请输入正确的身份证号码", UserRig.toast());

        // one character passes here but not the server's check: the screen stays for another try
        page.nameEdit.setText("张");
        page.idCardEdit.setText(minor);
        host.advance(600);
        host.click(page.confirmButton);
        assertTrue(host.runUntil(() -> "验证失败！".equals(UserRig.toast()), 5000));
        assertTrue(host.top() instanceof RealNameAuthActivity);

        page.nameEdit.setText("张三");
        host.advance(600);
        host.click(page.confirmButton);
        assertTrue(host.runUntil(() -> host.top() instanceof TeenagerModeEntryActivity, 5000));
        assertEquals("验证成功！", UserRig.toast());
        assertEquals(minor, MMKV.defaultMMKV().decodeString("ID_CARD_NUMBER"));
        assertEquals(minor.substring(6, 14), MMKV.defaultMMKV().decodeString("ANTI_BIRTHDAY"));
        assertTrue(page.isFinishing());
    }
}
