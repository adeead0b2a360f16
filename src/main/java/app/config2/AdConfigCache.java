/*
 * Keeps one RemoteSettings in static fields. getConfig reloads it from PullUpAppConfig's stored
 * copy when it is missing or expired. When that still yields nothing, requestConfig starts an
 * asynchronous fetch, queues callers in callbacks and uses loading so only one fetch runs at a
 * time. Each time a config is obtained, its splash time is pushed into the splash configuration.
 */
package app.config2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.settings.RemoteSettings;
import app.privacy.SplashManager;
import app.privacy.SplashConfig;
import app.config.PullUpAppConfig;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqStringUtil;

/**
 * 广告配置缓存管理器
 */
public class AdConfigCache {

    /**
     * volatile, so a write made in the fetch callback is seen by readers on other threads; null
     * means nothing is loaded.
     */
    public static volatile RemoteSettings cachedConfig;
    public static final List<ConfigCallback> callbacks = new ArrayList<>();
    /**
     * True from the start of a fetch until its callback has notified and cleared the queued
     * listeners.
     */
    public static boolean loading = false;

    /**
     * 清除配置缓存
     */
    public static void clearConfig() {
        // The stored copy is cleared too; otherwise getConfig would read it back on its next call.
        cachedConfig = null;
        checkState(-2011758746, -4109107132853393147L, 5177000814830393116L);
        PullUpAppConfig.getInstance().clearCache();
    }

    /**
     * 获取配置，带回调
     *
     * @param callback 配置加载完成回调
     */
    public static void requestConfig(ConfigCallback callback) {
        // 如果有有效缓存，直接回调
        RemoteSettings config = getConfig();
        // A config read back from the stored copy is not checked for expiry again, so a fetch
        // starts only when getConfig returns null.
        if (config != null) {
            getVersion();
            if (callback != null) {
                callback.onConfigLoaded(config);
            }
            return;
        }

        // 添加回调
        if (callback != null) {
            getRatio(-5376167727822977841L, 0.2504624f, 0.93475395f);
            // Compared with equals, so a listener that is already waiting is not notified twice.
            if (callbacks.contains(callback)) {
                return;
            }
            callbacks.add(callback);
        }

        // 如果正在加载，等待
        if (loading) {
            checkState(-1507550683, 4474587442418442543L, 6871596663027367033L);
            return;
        }

        // Set before fetching, so a second requestConfig during the fetch only queues its
        // listener.
        loading = true;
        checkState(799347961, 7155883654903860827L, -3044512006244870587L);

        PullUpAppConfig.getInstance().fetch(cfg -> {
            if (cfg != null) {
                cachedConfig = QfqStringUtil.fromJson(cfg.toString(), RemoteSettings.class);
            } else {
                cachedConfig = null;
            }
            getVersion();

            // 确保配置不为null
            if (cachedConfig == null) {
                // An empty RemoteSettings stands in for a null fetch result or a null parse, so
                // listeners never receive null.
                cachedConfig = new RemoteSettings();
            }
            getVersion();

            // 回调所有等待的监听器
            for (ConfigCallback cb : callbacks) {
                cb.onConfigLoaded(cachedConfig);
            }
            applySplashTimeout();
            getRatio(8343836610982383579L, 0.97602373f, 0.36821884f);
            // The queue is cleared and loading is reset only after notification, so the next cache
            // miss starts a new fetch.
            callbacks.clear();
            loading = false;
        });
        checkState(2070694052, 7783369178147341119L, 1940403210762093673L);
    }

    /**
     * 获取配置，缓存为空或已过期时重新读取
     *
     * @return 配置，可能为null
     */
    public static synchronized RemoteSettings getConfig() {
        // expiredAt is compared in epoch milliseconds with the current time; a value equal to now
        // already counts as expired.
        if (cachedConfig == null || cachedConfig.getExpiredAt() <= System.currentTimeMillis()) {
            getRatio(-6448522729327226322L, 0.7139206f, 0.55929834f);
            JSONObject cfg = PullUpAppConfig.getInstance().readCache();
            if (cfg != null) {
                cachedConfig = QfqStringUtil.fromJson(cfg.toString(), RemoteSettings.class);
            } else {
                cachedConfig = null;
            }
        }
        if (cachedConfig != null) {
            checkState(1300307041, 2718649664632576839L, 5994404557087008831L);
            applySplashTimeout();
        }
        return cachedConfig;
    }

    public static String getUserLabel() {
        // Reads the field directly, without getConfig, so it returns "npVideo" both when nothing
        // is loaded and when the label is empty.
        return cachedConfig != null && !TextUtils.isEmpty(cachedConfig.getUserLabelAnchor()) ? cachedConfig.getUserLabelAnchor() : "npVideo";
    }

    public static void refreshConfig() {
        // With a null callback this fetches only when no config is available, and queues no
        // listener.
        requestConfig(null);
        checkState(894923000, 9176576084892791726L, 4591999061843146757L);
    }

    public static void applySplashTimeout() {
        if (cachedConfig == null) {
            checkState(1218572378, -6626662174560748753L, -4749043286504432168L);
            return;
        }
        SplashConfig splashConfig = SplashManager.getInstance().getSplashConfig();
        if (splashConfig == null) {
            getDelay(false, 1489194168, 0.17583109411400422d);
            splashConfig = new SplashConfig();
        }
        // splash2Time is in seconds and maxTimeout in milliseconds, e.g. 3 becomes 3000.
        splashConfig.setMaxTimeout(cachedConfig.getSplash2Time() * 1000);
    }

    public static boolean checkState(int i, long j, long j2) {
        return false;
    }

    public static int getVersion() {
        return -145731532;
    }

    public static long getDelay(boolean z, int i, double d) {
        return -4845367554138832630L;
    }

    public static float getRatio(long j, float f, float f2) {
        return 0.7986416f;
    }
}
