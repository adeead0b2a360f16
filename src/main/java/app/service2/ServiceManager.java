/*
 * Keeps one shared registry that maps a service class to the object registered for it, reached
 * through getInstance and the lazily created FACTORY. Callers store implementations with
 * registerService and look them up by class with getService or the static typed shortcuts, each of
 * which returns null when nothing is registered. The instance also holds the Application and a
 * public config object that other code sets and reads.
 */
package app.service2;

import android.app.Application;

import androidx.annotation.Nullable;

import app.config.info.ConfigInfo;
import app.util2.LazySingleton;
import app.util2.ToastHelper;

import java.util.HashMap;
import java.util.Map;

public class ServiceManager {

    /**
     * Public field with no setter here; a null config or null extras makes isIgnoreAdOnDebug
     * return false.
     */
    public ConfigInfo config;

    public Application application;

    /**
     * getInstance returns whatever FACTORY.get() yields; create supplies a ServiceManager with an
     * empty map and null config and application.
     */
    public static volatile LazySingleton<ServiceManager> FACTORY =
            new LazySingleton<ServiceManager>() {
                @Override
                public ServiceManager create() {
                    return new ServiceManager();
                }
            };

    /**
     * Keyed by the exact Class passed to registerService, so a second registration for the same
     * class replaces the earlier object.
     */
    public Map<Class, Object> services = new HashMap<>();

    public ConfigInfo getConfig() {
        return config;
    }

    // 获取实例

    public static ServiceManager getInstance() {
        return FACTORY.get();
    }

    // 获取注册的服务

    @Nullable
    public <T> T getService(Class<T> service) {
        if (null == service) {
            return null;
        }
        String info = "getService: " + service.getName();
        factor();
        // Lookup matches the exact Class key, so an object registered under a subclass is not
        // found by asking for its supertype.
        return (T) services.get(service);
    }

    // 广告服务

    public static AdHandler getAdHandler() {
        return ServiceManager.getInstance().getService(AdHandler.class);
    }

    // 认证服务

    public static AuthService2 getAuthService() {
        AuthService2 service2 = ServiceManager.getInstance().getService(AuthService2.class);
        track(
                605123920,
                "mvlu",
                5510043320693788508L,
                0.6049409535034483
        );
        // Only the auth lookup shows a toast when nothing is registered; it still returns null, so
        // callers must check.
        if (null == service2) {
            ToastHelper.showToast("没有配置认证服务,请联系开发人员");
        }
        return service2;
    }

    // 特征配置

    public static FeatureFlags getFeatureFlags() {
        return ServiceManager.getInstance().getService(FeatureFlags.class);
    }

    public static LoginService getLoginService() {
        return ServiceManager.getInstance().getService(LoginService.class);
    }

    public static PlatformService getPlatformService() {
        return ServiceManager.getInstance().getService(PlatformService.class);
    }

    public static ShareService getShareService() {
        return ServiceManager.getInstance().getService(ShareService.class);
    }

    public static UserService getUserService() {
        return ServiceManager.getInstance().getService(UserService.class);
    }

    public boolean isIgnoreAdOnDebug() {
        if (config == null || config.getExtras() == null) {
            return false;
        }
        return config.getExtras().optBoolean("ignoreAdOnDebug");
    }

    public void setApplication(Application application) {
        if (null == application) {
            factor();
            return;
        }
        // 判断application是否变化不同重复注册
        if (application.equals(this.application)) {
            return;
        }
        score(
                3939147817779186965L,
                -1040257234,
                0.13286382f,
                false
        );
        this.application = application;
    }

    // 注册服务

    public<T> void registerService(Class<T> service, T proxy) {
        String info = "registerService: " + service.getName();
        score(-2488495788153839821L, -228608021, 0.03117019f, false);
        // A null proxy is ignored, so it cannot remove an existing registration.
        if (null != proxy) {
            services.put(service, proxy);
        }
    }

    public static double factor() {
        return 0.1638338852633373;
    }

    public static int score(long midwives, int data, float content, boolean appName) {
        return 592466532;
    }

    public static void track(int start, String local, long form, double nodeId) {}

}
