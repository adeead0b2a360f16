package app.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Base64;
import com.cocos.lib.JsbBridgeWrapper;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.login.LoginStateHolder;
import app.shell.main.core.QfqSdkManager;
import app.testing.AppHost;

/**
 * B4 and A5 in the Cocos game host the app's config leads to: script calls reach the app's bridge
 * registered as "JavaObserve" and replies and events go back to the script (the Cocos stand-in
 * records them); the splash ad the script asks for (A5).
 */
@RunWith(RobolectricTestRunner.class)
public class AdHostActivityTest {

    private AppHost host;
    private AdHostActivity game;
    private int sentBefore;

    @Before
    public void setUp() {
        host = new AppHost();
        host.launchApp();
        host.click(host.findText("同意并继续"));
        QfqSdkManager.getInstance().notifyLoginResult(true, null);
        host.run(100);
        game = (AdHostActivity) host.top();
        sentBefore = JsbBridgeWrapper.getInstance().getEventsSentToScript().size();
    }

    /** A call from the script: a message whose data is the method and its arguments. */
    private void script(String method, String callbackId) throws Exception {
        JSONObject call = new JSONObject().put("actionName", method).put("args", new JSONArray());
        JSONObject message = new JSONObject()
                .put("data", Base64.encodeToString(call.toString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP));
        if (callbackId != null) {
            message.put("callbackId", callbackId);
        }
        JsbBridgeWrapper.getInstance().dispatchScriptEvent("JavaObserve", message.toString());
        host.run(50);
    }

    /** The messages the app sent the script since setUp, each with its data decoded. */
    private List<JSONObject> sent() throws Exception {
        List<JSONObject> out = new ArrayList<>();
        List<String[]> events = JsbBridgeWrapper.getInstance().getEventsSentToScript();
        for (String[] event : events.subList(sentBefore, events.size())) {
            assertEquals("JavaObserve", event[0]);
            JSONObject message = new JSONObject(event[1]);
            message.put("data", new JSONObject(new String(Base64.decode(message.getString("data"), Base64.DEFAULT),
                    StandardCharsets.UTF_8)));
            out.add(message);
        }
        return out;
    }

    /** The data of the last message for that action the app sent the script, or null. */
    private JSONObject lastSent(String action) throws Exception {
        JSONObject last = null;
        for (JSONObject m : sent()) {
            if (action.equals(m.getJSONObject("data").optString("actionName"))) {
                last = m.getJSONObject("data");
            }
        }
        return last;
    }

    private boolean sentAction(String action) throws Exception {
        return lastSent(action) != null;
    }

    @Test
    public void aScriptCallIsAnsweredUnderItsCallbackId() throws Exception {
        script("getAppName", "cb_7");
        JSONObject reply = null;
        for (JSONObject m : sent()) {
            if ("cb_7".equals(m.optString("responseId"))) {
                reply = m;
            }
        }
        assertNotNull(reply);
        assertEquals(game.getString(com.gzaideshen.ttxyx.vivo.R.string.app_name), reply.getJSONObject("data").getString("result"));
    }

    @Test
    public void aWeChatBindTheScriptAsksForIsAnsweredWhenItSucceeds() throws Exception {
        // asked once while logged in, there is nothing to wait for
        LoginStateHolder.getInstance().setLoginState(true);
        script("bindWechat", null);
        LoginStateHolder.getInstance().setLoginState(false);
        script("bindWechat", null);
        // the WeChat login's answer
        LoginStateHolder.getInstance().setLoginState(true);
        host.run(100);
        assertEquals("1", lastSent("bindWechatResult").getJSONArray("args").getString(0));
    }

    @Test
    public void whileTheScriptInterceptsBackTheKeyGoesToTheScript() throws Exception {
        script("registerOnBackPressedListen", null);
        host.pressBack();
        assertSame(game, host.top());
        assertTrue(sentAction("onBack"));
        // the script lets go: back is handled natively at once and the game closes
        script("onBackPressedFinished", null);
        assertFalse(host.activities().contains(game));
    }

    @Test
    public void onAVivoPhoneBackWarnsFirstAndASecondPressAsksToExit() {
        ShadowBuild.setManufacturer("vivo");
        host.pressBack();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertSame(game, host.top());
        assertFalse(game.isFinishing());
        host.pressBack();
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals("确认退出", prompt.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertFalse(game.isFinishing());
    }

    @Test
    public void theScriptHearsTheAppGoToTheBackgroundAndReturn() throws Exception {
        script("observerLifecycle", null);
        host.moveToBackground();
        host.advance(1_000);
        assertTrue(sentAction("onHide"));
        host.moveToForeground();
        assertTrue(sentAction("onShow"));
    }

    @Test
    public void aSplashAdThatCannotLoadEndsWithTheErrorResult() throws Exception {
        // no ad config reaches the app here (the ad SDK's URLs are hidden strings), so the splash
        // code has no position: result 2 goes to the script and the ad's frame is removed
        script("loadSplash", null);
        JSONObject show = null;
        for (JSONObject m : sent()) {
            if ("onVideoAdShow".equals(m.getJSONObject("data").optString("actionName"))) {
                show = m.getJSONObject("data");
            }
        }
        assertNotNull(show);
        assertEquals("2", show.getJSONArray("args").getString(0));
        assertEquals(null, game.contentFrame);
    }
}
