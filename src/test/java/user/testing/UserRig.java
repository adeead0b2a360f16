package user.testing;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.mmkv.MMKV;

import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import app.evnorex.ZenvaRioManager;
import app.zenvario.ui.ZenvaRioTimeoutActivity;
import teenager.mode.ui.TeenagerModeTipsActivity;

/** The user-center and teenager screens on a fresh device: stored values and singletons reset. */
public final class UserRig {
    private static final String[] KEYS = {"TEENAGER_PASSWORD", "JUST_SET_TEENAGER_MODE", "ANTI_BIRTHDAY",
            "ANTI_ADDICTION_CURRENT_DATE", "ANTI_ADDICTION_TOTAL_PLAY_TIME_IN_DAY", "ID_CARD_NUMBER",
            "privacy_setting_4_personalized_recommendation"};

    private UserRig() {
    }

    public static void reset(Application app) {
        MMKV.initialize(app);
        for (String key : KEYS) {
            MMKV.defaultMMKV().removeValueForKey(key);
        }
        ZenvaRioManager.instance = null;
        TeenagerModeTipsActivity.isShowing = false;
        ZenvaRioTimeoutActivity.isShowing = false;
    }

    /**
     * Forgets that Glide has loaded into a view. The app's start sets Glide's view tag once per
     * process, and a test run starts the app many times in one process, so a later start would fail.
     */
    public static void forgetGlideRequests() {
        try {
            Field used = ViewTarget.class.getDeclaredField("isTagUsedAtLeastOnce");
            used.setAccessible(true);
            used.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the latest toast, also of one shown with ToastUtils' own view. */
    public static String toast() {
        Toast t = ShadowToast.getLatestToast();
        if (t == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        View message = text != null || t.getView() == null ? null : t.getView().findViewById(android.R.id.message);
        return message instanceof TextView ? ((TextView) message).getText().toString() : text;
    }

    /** Activity callbacks of which a test overrides only what it watches. */
    public abstract static class ActivityCreated implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityResumed(Activity a) {
        }

        @Override
        public void onActivityPaused(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle b) {
        }

        @Override
        public void onActivityDestroyed(Activity a) {
        }
    }
}
