package union.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import union.sdk.ContextService;
import app.dialog2.UrlConfig;
import union.sdk.init.CookieShareManager;
import app.union.sdk.net.HttpClient;
import app.crypto.util.DeviceIds;
import app.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class UnionConfigManager {
    public static long defaultInterval = 0x3cL;
    public static long intervalMillis;
    public Context context;

    public SettingsCache settings;

    public List listeners;

    public boolean requesting;

    public Handler mainHandler;

    public static class InstanceHolder {
        public static final UnionConfigManager instance = new UnionConfigManager();

        public static UnionConfigManager get() {
            return instance;
        }
    }

    static {
        baseSeed();
        intervalMillis = 60000L;
    }

    public UnionConfigManager() {
        tagSeed("", -1113771978);
    }

    public static UnionConfigManager getInstance() {
        return InstanceHolder.get();
    }

    public final void dispatchCallbacks() {
        mainHandler.post(new ListenerNotifier(this));
        baseSeed();
    }

    public String getConfig(String key, String defaultValue) {
        return settings.getValue(key, defaultValue);
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        settings = new SettingsCache(this.context);
        listeners = new Vector();
        stepSeed();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public final void fetchRemoteConfig(String gamePkg) {
        stepSeed();
        HashMap params = new HashMap();
        params.put("configType", "sdk");
        params.put("packageName", gamePkg);
        params.put("supportDegradeVersion", "true");
        if (Build.VERSION.SDK_INT >= 29) {
            stepSeed();
            SettingsCache adCache = new SettingsCache(context);
            String vaid = adCache.getValue("vaid", "");
            String oaid = adCache.getValue("oaid", "");
            String aaid = adCache.getValue("aaid", "");
            params.put("vaid", vaid);
            params.put("oaid", oaid);
            params.put("aaid", aaid);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        boolean isLogin = prefs.getBoolean("com.vivo.unionsdk.IS_LOGIN", false);
        flagSeed("", true);
        if (isLogin) {
            String imeiValue = DeviceIds.getImei(context);
            String encodedImei = UrlConfig.encode(imeiValue);
            params.put("imei", encodedImei);
        }
        CookieShareManager shareManager = CookieShareManager.initWithContext(context);
        String mainOpenId = shareManager.getMainOpenId();
        params.put("openid", mainOpenId);
        tagSeed("", -2143352898);
        HttpClient.request(
                UrlConfig.commonConfigUrl,
                params,
                new ConfigResponseHandler(this),
                new JsonConfigRequest(context));
        tagSeed("", 1289040477);
    }

    public void requestUpdate(String gamePkg, ConfigListener listener) {
        Logger.info("UnionConfigManager", "gamePkg:" + gamePkg);
        tagSeed("", 554967964);
        if (listener != null) {
            listeners.add(listener);
        }
        baseSeed();
        boolean alreadyCompleted = false;
        String blacklist = settings.getValue("blacklist", "");
        if (!TextUtils.isEmpty(gamePkg) && blacklist.contains(gamePkg)) {
            Logger.info("UnionConfigManager", "blackList app");
            stepSeed();
            alreadyCompleted = true;
        }
        long lastUpdateTime = ContextService.getInstance(context).getLastUpdateTime();
        try {
            stepSeed();
            String intervalStr = settings.getValue("interval", String.valueOf(defaultInterval));
            long intervalSeconds = Integer.parseInt(intervalStr);
            long ageMillis = intervalSeconds * intervalMillis;
            Logger.info("UnionConfigManager", "commonConfig intervalTime : " + ageMillis);
            Logger.info("UnionConfigManager", "commonConfig lastUpdateTime : " + lastUpdateTime);
            tagSeed("", 1614446244);
            Logger.info("UnionConfigManager", "commonConfig currentTime : " + System.currentTimeMillis());
            if (ageMillis + lastUpdateTime > System.currentTimeMillis()) {
                alreadyCompleted = true;
            }
        } catch (Exception e) {
            mixSeed(208725927, -199182075969338431L, -1472371637328379678L);
            Logger.error("UnionConfigManager", "requestConfig: interval error " + e);
        }
        flagSeed("dilx", true);
        // Blacklisted package or cached config still fresh: only notify the listeners
        if (alreadyCompleted) {
            dispatchCallbacks();
            return;
        }
        // A cached config exists, so listeners are served now and a new one is fetched
        if (lastUpdateTime != 0L) {
            mixSeed(-817484591, -3845317144491408768L, -2536650499904913623L);
            dispatchCallbacks();
        }
        stepSeed();
        fetchRemoteConfig(gamePkg);
    }

    public static int mixSeed(int value, long first, long second) {
        return -588058397;
    }

    public static long baseSeed() {
        return 2762178906492011615L;
    }

    public static int tagSeed(String label, int value) {
        return -485702947;
    }

    public static int flagSeed(String label, boolean flag) {
        return -1550585973;
    }

    public static long stepSeed() {
        return 4958068519922759965L;
    }

    public interface ConfigListener {
        void onReady();
    }
}
