package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppTask;
import org.robolectric.shadows.ShadowChoreographer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import app.ads.sdk.AdSdkManager;
import app.ads.sdk.core.net.http.toolbox.RequestQueueFactory;
import app.network.request.ApiClient;
import app.privacy.SplashManager;
import union.testing.UnionRig;
import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.utils.QfqFunctionUtil;

/**
 * Test support: the system's part of running the app under Robolectric, which creates the
 * application as the manifest declares it but starts no activity by itself. This host keeps the
 * app's one task (reported through ActivityManager.getAppTasks), starts the activities the app
 * asks for on top of the stack with the lifecycle Android gives them, hands results back when they
 * finish, destroys finished ones, and runs the main looper in step with real time so that work on
 * other threads (the network) can post its results.
 */
public final class AppHost {

    private static final class Entry {
        ActivityController<? extends Activity> controller;
        Activity activity;
        Activity caller;
        Intent intent;
        int requestCode;
        boolean resumed;
        boolean stopped;
    }

    private static final long FRAME_MS = 16;

    public final Application app = RuntimeEnvironment.getApplication();
    private final List<Entry> stack = new ArrayList<>();
    private final List<Intent> leftTheApp = new ArrayList<>();
    private final List<Intent> started = new ArrayList<>();

    /**
     * Creates the manifest's content providers, as Android does before the app's first activity.
     * Frames come as the clock moves on, one per frame time (Robolectric's default runs each
     * animation to its end at once, clock and all).
     */
    public AppHost() {
        ShadowChoreographer.setPaused(true);
        freshProcessState();
        // a device has an Android ID (Robolectric's has none)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1e0c0ffee0d00d");
        try {
            ProviderInfo[] providers = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
                for (String authority : p.authority.split(";")) {
                    ContentProviderClient c = app.getContentResolver().acquireContentProviderClient(authority);
                    if (c != null) {
                        c.close();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(app).clearNextStartedActivities();
    }

    /**
     * androidx's FileProvider keeps each authority's roots in a static cache: an earlier test in
     * this JVM left them under that test's files and storage directories, which Robolectric makes
     * anew for each test, as a new process.
     */
    public static void forgetFileProviderRoots() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        synchronized (cache.get(null)) {
            ((Map<?, ?>) cache.get(null)).clear();
        }
    }

    /**
     * This JVM may have run the app before, and androidx keeps process state in statics: the
     * startup initializers run again for this application (the content provider runs them) and the
     * process lifecycle counts no started activity, as in a new process.
     */
    private static void freshProcessState() {
        try {
            Field initializer = AppInitializer.class.getDeclaredField("sInstance");
            initializer.setAccessible(true);
            initializer.set(null, null);
            // its activity-lifecycle dispatcher is registered with this application too
            Field dispatcher = Class.forName("androidx.lifecycle.LifecycleDispatcher").getDeclaredField("sInitialized");
            dispatcher.setAccessible(true);
            ((AtomicBoolean) dispatcher.get(null)).set(false);
            Object owner = ProcessLifecycleOwner.get();
            for (String counter : new String[]{"mStartedCounter", "mResumedCounter"}) {
                Field f = owner.getClass().getDeclaredField(counter);
                f.setAccessible(true);
                f.setInt(owner, 0);
            }
            for (String sent : new String[]{"mPauseSent", "mStopSent"}) {
                Field f = owner.getClass().getDeclaredField(sent);
                f.setAccessible(true);
                f.setBoolean(owner, true);
            }
            dropOtherAppsObservers(owner);
            // nor the union SDK's model and bindings
            UnionRig.reset();
            // the SDK starters hear the privacy consent of this process, not an earlier test's
            for (String name : new String[]{"privacyConfirmed", "initializers", "initializedSdkInfo"}) {
                Field f = QfqBaseInitializer.class.getDeclaredField(name);
                f.setAccessible(true);
                if (f.get(null) instanceof List) {
                    ((List<?>) f.get(null)).clear();
                } else {
                    f.set(null, f.getType() == boolean.class ? Boolean.FALSE : null);
                }
            }
            freshAdState();
            // throttle keys of an earlier test must not hold back this one's first call
            Field throttles = QfqFunctionUtil.class.getDeclaredField("lastRunTimes");
            throttles.setAccessible(true);
            ((Map<?, ?>) throttles.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The process lifecycle still holds the observers earlier tests' apps and screens added (a
     * process has one app): they would act on those apps, and the splash manager's one background
     * time they share is reset by the first of them. Those holding another app or its activity go.
     */
    private static void dropOtherAppsObservers(Object owner) throws ReflectiveOperationException {
        Application app = RuntimeEnvironment.getApplication();
        LifecycleRegistry lifecycle = (LifecycleRegistry) ((LifecycleOwner) owner).getLifecycle();
        Field map = LifecycleRegistry.class.getDeclaredField("mObserverMap");
        map.setAccessible(true);
        List<LifecycleObserver> stale = new ArrayList<>();
        for (Object o : (Iterable<?>) map.get(lifecycle)) {
            LifecycleObserver observer = (LifecycleObserver) ((Map.Entry<?, ?>) o).getKey();
            for (Field f : observer.getClass().getDeclaredFields()) {
                f.setAccessible(true);
                Object held = Modifier.isStatic(f.getModifiers()) ? null : f.get(observer);
                Application of = held instanceof Application ? (Application) held
                        : held instanceof Activity ? ((Activity) held).getApplication() : null;
                if (of != null && of != app) {
                    stale.add(observer);
                    break;
                }
            }
        }
        for (LifecycleObserver observer : stale) {
            lifecycle.removeObserver(observer);
        }
    }

    /**
     * The ads keep process state in statics too: an earlier test that started them (AdStart) left
     * the ad SDK's context, host config and ad config, the ad networks up and the ad client's queue
     * answered by that test, and the splash manager a splash still loading (which holds back the
     * splash on return from the background), its last background code and the listeners of that
     * test's screens. A new process has none of it; its ad client's queue is the app's own. (The
     * app's start here, before this host, set the splash manager's config, which stays.)
     */
    private static void freshAdState() throws ReflectiveOperationException {
        AdSdkManager ads = AdSdkManager.getInstance();
        for (String name : new String[]{"context", "sdkConfig", "adConfig", "userInfo", "oaid"}) {
            Field f = AdSdkManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(ads, null);
        }
        AdSdkManager.getInitFlag().set(false);
        Field ttAds = TTAdSdk.class.getDeclaredField("adManager");
        ttAds.setAccessible(true);
        ttAds.set(null, null);
        Field gmLoaded = GMMediationAdSdk.class.getDeclaredField("configLoaded");
        gmLoaded.setAccessible(true);
        gmLoaded.setBoolean(null, false);
        Field gmCallbacks = GMMediationAdSdk.class.getDeclaredField("callbacks");
        gmCallbacks.setAccessible(true);
        ((List<?>) gmCallbacks.get(null)).clear();
        SplashManager splash = SplashManager.getInstance();
        for (String name : new String[]{"loading", "backgroundTimeNanos", "lastLoadBackgroundSplashCode", "listeners",
                "timeoutHandler"}) {
            Field f = SplashManager.class.getDeclaredField(name);
            f.setAccessible(true);
            Object value = f.get(splash);
            if (value instanceof List) {
                ((List<?>) value).clear();
            } else if (value instanceof Handler) {
                ((Handler) value).removeCallbacksAndMessages(null);
            } else if (f.getType() == boolean.class) {
                f.setBoolean(splash, false);
            } else if (f.getType() == long.class) {
                f.setLong(splash, 0L);
            } else {
                f.set(splash, null);
            }
        }
        if (AdStart.started()) {
            ApiClient client = ApiClient.getInstance();
            client.requestQueue.stop();
            client.requestQueue = RequestQueueFactory.create(RuntimeEnvironment.getApplication());
        }
    }

    /** Starts the launcher activity as a tap on the app's icon does. */
    public Activity launchApp() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        return launch(intent);
    }

    /** Starts an activity from outside the app (its own task root when none runs yet). */
    public Activity launch(Intent intent) {
        start(intent, null, -1);
        step(FRAME_MS);
        return top();
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).activity;
    }

    /** Every intent that started one of the app's activities, in order. */
    public List<Intent> startedIntents() {
        return started;
    }

    /** Intents no activity of the app answers (a browser page, the system settings). */
    public List<Intent> intentsLeavingTheApp() {
        return leftTheApp;
    }

    public List<Activity> activities() {
        List<Activity> out = new ArrayList<>();
        for (Entry e : stack) {
            out.add(e.activity);
        }
        return out;
    }

    /** Runs the main looper for this long, in step with real time. */
    public void run(long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < end) {
            step(Math.min(FRAME_MS, end - SystemClock.uptimeMillis()));
            sleep(FRAME_MS);
        }
        settle();
    }

    /** Runs as {@link #run} until the condition holds; false when it did not within the time. */
    public boolean runUntil(BooleanSupplier condition, long millis) {
        long end = SystemClock.uptimeMillis() + millis;
        settle();
        while (!condition.getAsBoolean()) {
            if (SystemClock.uptimeMillis() >= end) {
                return false;
            }
            step(FRAME_MS);
            sleep(FRAME_MS);
        }
        return true;
    }

    /** Moves the app's clock on at once (timers fire, no real time passes). */
    public void advance(long millis) {
        step(millis);
    }

    /** The back key, down and up, to the foreground activity. */
    public void pressBack() {
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        step(FRAME_MS);
    }

    /** The home key: the task goes to the background (its activities stop). */
    public void moveToBackground() {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            pause(e);
            stop(e);
        }
        settle();
    }

    /** The app's task comes back to the front. */
    public void moveToForeground() {
        Entry e = stack.get(stack.size() - 1);
        if (e.stopped) {
            e.controller.restart();
            e.stopped = false;
            resume(e);
        }
        settle();
    }

    /** A tap on the view. */
    public void click(View view) {
        if (!view.isShown()) {
            throw new AssertionError("not shown: " + describe(view));
        }
        view.performClick();
        step(FRAME_MS);
    }

    /** The shown view of the foreground activity whose text is this, else null. */
    public TextView findText(String text) {
        for (View v : shownViews(top())) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                return (TextView) v;
            }
        }
        return null;
    }

    /** The shown views of the activity's window, parents before children. */
    public static List<View> shownViews(Activity activity) {
        List<View> out = new ArrayList<>();
        if (activity != null && activity.getWindow() != null) {
            collect(activity.getWindow().getDecorView(), out);
        }
        return out;
    }

    private static void collect(View v, List<View> out) {
        if (!v.isShown()) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** "Class #id-name text" of a view. */
    public static String describe(View v) {
        StringBuilder sb = new StringBuilder(v.getClass().getName());
        if (v.getId() != View.NO_ID) {
            try {
                sb.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException noName) {
                sb.append(" #").append(v.getId());
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(" \"").append(((TextView) v).getText().toString().replace("\n", "\\n")).append('"');
        }
        return sb.toString();
    }

    // ---- the activity stack

    /** Moves the clock on by frames: the paused choreographer takes one vsync per move. */
    private void step(long millis) {
        for (long left = millis; left > 0; left -= FRAME_MS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(FRAME_MS, left)));
            settle();
        }
        settle();
    }

    /** Handles what the app asked for since the last look, until nothing is left to do. */
    private void settle() {
        for (int round = 0; round < 50; round++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = startRequested() | removeFinished();
            if (!changed) {
                return;
            }
        }
        throw new IllegalStateException("activities keep starting and finishing");
    }

    private boolean startRequested() {
        List<ShadowActivity.IntentForResult> requests = new ArrayList<>();
        for (ShadowActivity.IntentForResult r; (r = shadowOf(app).getNextStartedActivityForResult()) != null; ) {
            requests.add(r);
        }
        shadowOf(app).clearNextStartedActivities();
        Collections.reverse(requests);
        for (ShadowActivity.IntentForResult r : requests) {
            start(r.intent, top(), r.requestCode);
        }
        return !requests.isEmpty();
    }

    private void start(Intent intent, Activity caller, int requestCode) {
        Class<? extends Activity> cls = activityClass(intent);
        if (cls == null) {
            leftTheApp.add(intent);
            return;
        }
        started.add(intent);
        Entry below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            pause(below);
        }
        Entry e = new Entry();
        e.controller = Robolectric.buildActivity(cls, intent);
        e.activity = e.controller.get();
        e.caller = caller;
        e.intent = intent;
        e.requestCode = requestCode;
        shadowOf(e.activity).setIsTaskRoot(stack.isEmpty());
        stack.add(e);
        publishTask();
        e.controller.create();
        if (!e.activity.isFinishing()) {
            e.controller.start().postCreate(null);
            resume(e);
            e.controller.visible();
        }
        if (below != null) {
            stop(below);
        }
    }

    private static void pause(Entry e) {
        if (e.resumed) {
            e.controller.pause();
            e.resumed = false;
        }
    }

    private static void stop(Entry e) {
        if (!e.stopped) {
            e.controller.stop();
            e.stopped = true;
        }
    }

    private static void resume(Entry e) {
        if (!e.resumed) {
            e.controller.resume();
            e.resumed = true;
        }
    }

    private boolean removeFinished() {
        boolean changed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Entry e = stack.get(i);
            if (!e.activity.isFinishing() || e.controller == null) {
                continue;
            }
            boolean wasTop = i == stack.size() - 1;
            stack.remove(i);
            changed = true;
            pause(e);
            if (e.caller != null && e.requestCode >= 0 && stack.contains(entryOf(e.caller))) {
                Entry caller = entryOf(e.caller);
                resumeIfTop(caller, e);
            } else if (wasTop && !stack.isEmpty()) {
                resumeIfTop(stack.get(stack.size() - 1), null);
            }
            stop(e);
            e.controller.destroy();
            e.controller = null;
        }
        publishTask();
        return changed;
    }

    private void resumeIfTop(Entry entry, Entry finished) {
        boolean isTop = stack.get(stack.size() - 1) == entry;
        if (isTop && entry.stopped) {
            entry.controller.restart();
        }
        if (finished != null) {
            ShadowActivity done = shadowOf(finished.activity);
            shadowOf(entry.activity).receiveResult(finished.intent, done.getResultCode(), done.getResultIntent());
        }
        if (isTop) {
            entry.stopped = false;
            resume(entry);
        }
    }

    private Entry entryOf(Activity activity) {
        for (Entry e : stack) {
            if (e.activity == activity) {
                return e;
            }
        }
        return null;
    }

    /** The app's task as ActivityManager.getAppTasks reports it. */
    private void publishTask() {
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        if (stack.isEmpty()) {
            shadowOf(am).setAppTasks(Collections.emptyList());
            return;
        }
        ActivityManager.RecentTaskInfo info = new ActivityManager.RecentTaskInfo();
        info.isRunning = true;
        info.numActivities = stack.size();
        info.baseIntent = stack.get(0).intent;
        info.baseActivity = info.baseIntent.getComponent();
        info.topActivity = stack.get(stack.size() - 1).intent.getComponent();
        ActivityManager.AppTask task = ShadowAppTask.newInstance();
        shadowOf(task).setTaskInfo(info);
        shadowOf(am).setAppTasks(Collections.singletonList(task));
    }

    /** Packages a test installed next to the app whose activities run here (stand-ins in stubs/). */
    public final java.util.Set<String> otherApps = new java.util.HashSet<>();

    /** The activity class the intent starts (the app's or an installed stand-in's), null when it leaves the app. */
    @SuppressWarnings("unchecked")
    private Class<? extends Activity> activityClass(Intent intent) {
        android.content.pm.ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        String name = info != null && (app.getPackageName().equals(info.activityInfo.packageName)
                || otherApps.contains(info.activityInfo.packageName))
                ? (info.activityInfo.targetActivity != null ? info.activityInfo.targetActivity : info.activityInfo.name)
                : intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName())
                ? intent.getComponent().getClassName() : null;
        try {
            return name == null ? null : (Class<? extends Activity>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
