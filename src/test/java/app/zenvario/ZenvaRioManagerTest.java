package app.zenvario;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import app.authentic.result.AuthResult;
import app.dialog.ZenvaRioActivity;
import app.sdk.cookie.WebActivity;

import backend.Backend;

import com.vivo.unionsdk.ui.UnionActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import union.testing.UnionRig;

/** E2: the union play-time limit of a minor's account, polled from the union server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZenvaRioManagerTest {
    private Application app;

    @Before
    public void loggedInGame() {
        app = UnionRig.reset();
        Backend.reset();
        ZenvaRioManager manager = ZenvaRioManager.getInstance();
        if (manager.timer != null) {
            manager.timer.cancel();
            manager.timer = null;
        }
        manager.accountInfo = new AuthResult();
        manager.attentionShown = false;
        UnionRig.initSdk(app, 1);
        Robolectric.buildActivity(Activity.class).setup();
    }

    /** The union login page starts the limit for the account it logged in; the account may switch or not. */
    private WebActivity startLimit(int minutesLeft, boolean supportSwitch) {
        Backend.config().put("unionDailyMinutes", minutesLeft);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("portalapp://portal.example/openjump?j_type=1001&pageType=0"
                + "&webUrl=https%3A%2F%2Fjoint.sdk.example%2Fgame-subaccount-login"));
        WebActivity page = (WebActivity) Robolectric.buildActivity(UnionActivity.class, link).setup().get().fake;
        page.new JsBridge().doZenvaRio("open-1", supportSwitch);
        UnionRig.await(() -> shadowOf(app).peekNextStartedActivity() != null || ZenvaRioManager.getInstance().timer != null);
        return page;
    }

    @Test
    public void usedUpPlayTimeShowsTheLimitPromptThatOnlyExits() {
        WebActivity page = startLimit(0, false);
        UnionActivity prompt = UnionRig.openNextJump(app).get();
        assertTrue(prompt.fake instanceof ZenvaRioActivity);
        TextView message = ((ZenvaRioActivity.ZenvaRioDialog) ShadowDialog.getLatestDialog()).messageView;
        assertEquals("距离游戏下线还有0分钟", message.getText().toString());

        prompt.onBackPressed();
        assertFalse(prompt.isFinishing());

        // a second check that finds the time used up again opens no second prompt
        AuthResult first = ZenvaRioManager.getInstance().accountInfo;
        page.new JsBridge().doZenvaRio("open-1", false);
        UnionRig.await(() -> ZenvaRioManager.getInstance().accountInfo != first);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void anAccountThatMaySwitchIsSentToTheSubAccountLoginOnceItsTimeIsUsedUp() {
        startLimit(0, true);
        Uri jump = shadowOf(app).getNextStartedActivity().getData();
        assertEquals("1001", jump.getQueryParameter("j_type"));
        assertEquals("https://joint.example/game-subaccount-login", jump.getQueryParameter("webUrl"));
    }

    @Test
    public void tenMinutesBeforeTheLimitTheGameWarnsOnce() {
        startLimit(15, false);
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5).plusSeconds(1));
        assertEquals("距离游戏下线还有10分钟", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
