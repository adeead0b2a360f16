/*
 * Checks the debug page, TestActivity, through the AppHost harness. Each test starts with user
 * state reset and the page launched and on top. A wrong password leaves the info empty and keeps
 * the password field shown. The app info text is copied whole to the clipboard on a tap, with a
 * toast. Seven taps 300 ms apart on the toggle clear the stored login_wx_openid and set
 * login_with_wx_once.
 */
package sdk.core.component.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gzaideshen.ttxyx.vivo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.testing.AdStart;
import app.testing.AppHost;
import user.testing.UserRig;
import vch.qqf.common.utils.QfqPreferencesUtil;

/** C6: the debug page behind its password, its copyable app info, the WeChat login reset. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DebugPageTest {
    private AppHost host;
    private Activity page;

    @Before
    public void openPage() {
        host = new AppHost();
        UserRig.reset(host.app);
        TestActivity.launch(host.app);
        // Running the host for 50 lets the launch finish, so the page is on top.
        host.run(50);
        page = host.top();
        assertTrue(page instanceof TestActivity);
    }

    @Test
    public void aWrongPasswordShowsNothing() {
        ((EditText) page.findViewById(R.id.edit_pwd)).setText("000000");
        host.click(page.findViewById(R.id.btn_positive));
        // After a wrong password no info is filled in and the password field stays visible for
        // another try.
        assertEquals("", ((TextView) page.findViewById(R.id.tv_app_info)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_pwd).getVisibility());
    }

    @Test
    public void theAppInfoShownAfterThePasswordIsCopiedOnATap() throws Exception {
        AdStart.start(AdStart.CONFIG); // the ids the page lists come from the started ads
        ((TestActivity) page).showAppInfo();
        TextView info = page.findViewById(R.id.tv_app_info);
        assertTrue(info.getText().toString().contains("packageName: " + host.app.getPackageName()));

        host.click(info);
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds the whole text shown, not just one line of it.
        assertEquals(info.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", UserRig.toast());
    }

    @Test
    public void sevenQuickTapsResetTheWeChatLogin() {
        QfqPreferencesUtil.putString(host.app, "login_wx_openid", "o-wechat-1");
        View toggle = page.findViewById(R.id.toogle_wechat_tv);
        // Seven taps, each followed by a 300 ms wait, count as quick enough for the reset.
        for (int i = 0; i < 7; i++) {
            host.click(toggle);
            host.advance(300);
        }
        assertNull(QfqPreferencesUtil.getString(host.app, "login_wx_openid", null));
        // Besides removing the openid, the reset sets login_with_wx_once to true.
        assertTrue(QfqPreferencesUtil.getBoolean(host.app, "login_with_wx_once"));
        assertEquals("请重新打开APP", UserRig.toast());
    }
}
