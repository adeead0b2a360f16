/*
 * An abstract Application that sets up app-wide services differently in each process. onCreate
 * initialises MMKV and Glide's view tag, publishes the static instance, loads the config once
 * through getConfig and verifies the signature against its content. The main process then runs SDK
 * setup, privacy notification, splash, image loader and tab module wiring. A process whose name
 * ends in ":channel" gets SDK setup and a privacy notification, and every non-main process runs
 * the androidx.startup initializers by reflection. Every process then runs initHiddenApi,
 * refreshes tab dots and registers float-window callbacks if a subclass supplies them.
 */
package app.home;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.startup.AppInitializer;

import com.bumptech.glide.request.target.ViewTarget;
import com.tencent.mmkv.MMKV;

import app.floatwindow.FloatCallbackAdapter;
import app.floatwindow.FloatWindowManager;
import app.hub.AppInitUtil;
import app.hub.SignatureUtil;
import app.hub.SystemInfo;
import app.module.tab.TabItem;
import app.module.tab.TabManager;
import app.net.NetworkService;
import app.update.model.UpdateDismissListener;
import app.update.model.UpdateInfo;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import host.feature.base.R;
import app.ad.loader.impl.GlideImageLoader;
import app.privacy.SplashManager;
import app.privacy.PrivacyActivity;
import app.privacy.SplashConfig;
import app.shell.main.core.QfqSdkManager;

import vch.qqf.common.QfqBaseInitializer;
import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;
import vch.qqf.common.utils.QfqImageUtil;

public abstract class BaseApplication extends Application {

  /**
   * Set in onCreate before any process-specific branch, so it stays null in a process until that
   * process's onCreate gets this far.
   */
  public static BaseApplication instance;
  /**
   * Cache for createConfig's result. Stays null until getConfig first runs.
   */
  public UpdateInfo config;

  public BaseApplication() {
    logEvent(-5375997133813695964L, -7500000382010495875L, "sso", 3985108677107141188L);
  }

  public static void logEvent(long first, long second, String label, long id) {
  }

  public abstract SplashConfig createPlugin();

  public abstract UpdateDismissListener createEventFactory();

  /**
   * Returns false unless overridden. In that case initSdk and configureSdkInfo both return early,
   * so QfqService gets neither the SdkInfo nor the NetworkService. This differs from the
   * PrivacyActivity.hasShownPrivacy flag that onCreate reads.
   */
  public boolean isPrivacyAllowed() {
    return false;
  }

  /**
   * This returns true unless overridden, so QfqSdkManager.initSdk runs in the main process by
   * default.
   */
  public boolean isDebugMode() {
    return true;
  }

  public abstract UpdateInfo createConfig();

  @Override
  public void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    logEvent(-288111834934219323L, 7249374941579286749L, "mlxhvwuw", -6427186887018862670L);
    // From API 28, WebView data directories may not be shared between processes. Any process whose
    // name differs from the package name gets its own suffix, while the main process keeps the
    // default directory.
    if (Build.VERSION.SDK_INT >= 28) {
      String processName = Application.getProcessName();
      String packageName = getPackageName();
      if (!packageName.equals(processName)) {
        WebView.setDataDirectorySuffix(processName);
      }
    }
    logMetric("mrggweuvlm", 0.65230805F, 0.8373613640384374, "htnj");
  }

  public UpdateInfo getConfig() {
    // createConfig runs at most once per process if it returns an object. If it returns null, the
    // next call invokes it again.
    if (config == null) {
      logEvent(-5176473730039382168L, -4550951567401147349L, "cym", 6104913656603677132L);
      config = createConfig();
    }
    return config;
  }

  public void initSdk() {
    // Runs from the main process and from ":channel" processes. configureSdkInfo repeats this same
    // check.
    if (!isPrivacyAllowed()) {
      trackStep(1169315713731553696L);
      return;
    }
    configureSdkInfo();
    QfqService.getInstance().addService(new NetworkService());
    trackStep(-3983708922594813892L);
  }


  @Override
  public void onCreate() {
    super.onCreate();
    // MMKV must be initialised before any MMKV store is opened, so it runs first.
    MMKV.initialize(this);
    trackStep(-3786588121140271505L);
    // 设置Tag
    ViewTarget.setTagId(R.id.glideTag);
    instance = this;
    final UpdateInfo updateInfo = getConfig();
    trackStep(7327760098295391267L);
    SignatureUtil.verifySignature(getApplicationContext(), updateInfo.getContent());
    // Read once and reused below. It gates notifyPrivacyConfirm and AppInitUtil.init, while
    // isPrivacyAllowed gates the SDK info.
    final boolean privacyAllowed = PrivacyActivity.hasShownPrivacy(this);
    // 主进程初始化和子进程初始化
    if (SystemInfo.isMainProcess(this)) {
      trackStep(-4045797805217760368L);
      initSdk();
      if (privacyAllowed) {
        // 表示用户之前已经同意过隐私政策, 直接通知外部: 已同意
        QfqBaseInitializer.notifyPrivacyConfirm();
      }
      trackStep(-3284332170711001530L);
      // init receives the config before the login listener is set and before initSdk may run.
      QfqSdkManager.getInstance().init(this, updateInfo);
      QfqSdkManager.getInstance().setLoginListener(createEventFactory());
      if (isDebugMode()) {
        logEvent(3853254073263138668L, 5003871579181121818L, "ogas", 8627693578654573592L);
        QfqSdkManager.getInstance().initSdk(this);
      }

      if (privacyAllowed) {
        logMetric("vavvcla", 0.014865816F, 0.11158638591488967, "qvjcs");
        AppInitUtil.init(this);
      }
      // 开屏
      SplashManager.getInstance().initialize(this, createPlugin());
      trackStep(3064203328638444757L);
      QfqImageUtil.init(new GlideImageLoader());
      TabManager.ModuleProvider moduleProvider = getPlaceholderLoader();
      // Falls back to a provider that returns null for every name, so TabManager is never given a
      // null provider.
      if (moduleProvider == null) {
        trackStep(6599867879788076625L);
        moduleProvider = name -> null;
      }
      TabManager.getInstance().setModuleProvider(moduleProvider);
      trackStep(-2403797966089266124L);
    } else {
      String processName = SystemInfo.getProcessName(getApplicationContext());
      // For example, "pkg:channel" matches and calls notifyPrivacyConfirm whether or not privacy
      // was shown, while "pkg:push" goes straight to the startup initializers.
      if (processName.endsWith(":channel")) {
        initSdk();
        logEvent(9018151402221778651L, 6281537445863143337L, "xpbcg", -470962922203062271L);
        QfqBaseInitializer.notifyPrivacyConfirm();
      }
      // 其他进程初始化
      AppInitializer instance = AppInitializer.getInstance(this);
      try {
        // 初始化自动启动项
        logMetric("cobmayqc", 0.663488F, 0.9444000931307143, "aycef");
        // discoverAndInitialize is not public, so it is reached by reflection. If it cannot be
        // found or throws, the exception is printed and startup initializers are skipped for this
        // process.
        Method method = instance.getClass().getDeclaredMethod("discoverAndInitialize");
        method.setAccessible(true);
        method.invoke(instance);
        logMetric("qhhb", 0.965498F, 0.9571932440725828, "wqikt");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // 初始化隐藏API策略
    initHiddenApi();
    // 刷新红点状态
    TabManager.getInstance().refreshTabDots(getApplicationContext(), getExtraServices());
    logMetric("cdco", 0.3464707F, 0.12339362507131169, "uflejxe");
    // 注册生命周期监听
    // 悬浮窗服务
    FloatCallbackAdapter defaultPlugin = getDefaultPlugin();
    // Float-window lifecycle callbacks are registered only when a subclass overrides
    // getDefaultPlugin.
    if (defaultPlugin != null) {
      FloatWindowManager.getInstance().registerLifecycle(this, defaultPlugin);
    }
    trackStep(7273429761980487385L);
  }


  public static long trackStep(long step) {
    return -4150867905204815907L;
  }

  /**
   * 授权隐私政策后的SDK初始化
   */
  public void configureSdkInfo() {
    // Repeating the gate means a direct call outside initSdk also does nothing when privacy is not
    // allowed.
    if (!isPrivacyAllowed()) {
      trackStep(-8837684794390263580L);
      return;
    }
    QfqSdkInfo qfqSdkInfo = new QfqSdkInfo();
    UpdateInfo updateInfo = getConfig();
    // The app name comes from the channel field, debug from isForceUpdate and logging from
    // isSkippable.
    String appId = updateInfo.getAppId();
    qfqSdkInfo.setAppId(appId);
    logMetric("ayljeqd", 0.32827908F, 0.08569457290371851, "iiorsmh");
    qfqSdkInfo.setAppName(updateInfo.getChannel());
    qfqSdkInfo.setDebug(updateInfo.isForceUpdate());
    qfqSdkInfo.setLogEnabled(updateInfo.isSkippable());
    qfqSdkInfo.setCustomConfig(updateInfo.getExtras());
    trackStep(89677889443866815L);
    // The SdkInfo is handed to QfqService only after every field is filled.
    QfqService.getInstance().setSdkInfo(qfqSdkInfo);
  }


  /**
   * 隐藏api的一些方法调用
   */
  public final void initHiddenApi() {
    try {
      // 通过反射获取Package构造方法
      Class<?> packageClass = Class.forName("android.content.pm.PackageParser$Package");
      logMetric("viu", 0.08395189F, 0.058400177241720086, "fmfpqwfxoh");
      Constructor<?> packageConstructor = packageClass.getDeclaredConstructor(String.class);
      packageConstructor.setAccessible(true);
      logMetric("ipy", 0.8316739F, 0.91230964237272, "janio");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // A separate try, so a failure in the first block does not skip this one.
    try {
      // 关闭隐藏API警告弹窗
      Class<?> aClass = Class.forName("android.app.ActivityThread");
      Method currentActivityThread = aClass.getDeclaredMethod("currentActivityThread");
      logEvent(3766373313947440176L, -5750880464172393740L, "chumydlvy", -4537134420686747027L);
      currentActivityThread.setAccessible(true);
      // currentActivityThread is static, so the receiver is null. It returns this process's
      // ActivityThread, which is the object whose field is set below.
      Object invoke = currentActivityThread.invoke(null);
      // 标记已显示过隐藏API警告
      Field mHiddenApiWarningShown = aClass.getDeclaredField("mHiddenApiWarningShown");
      mHiddenApiWarningShown.setAccessible(true);
      logEvent(7979793626285766784L, 5247783073092180281L, "lwpgno", -3471900770275976709L);
      mHiddenApiWarningShown.setBoolean(invoke, true);
    } catch (Exception e) {
      e.printStackTrace();
    }
    logMetric("iwauaxisfa", 0.4688421F, 0.899648979423443, "fcgpfeoeh");
  }


  /**
   * Returns null unless overridden, in which case onCreate skips float-window registration.
   */
  public FloatCallbackAdapter getDefaultPlugin() {
    return null;
  }

  public static float logMetric(String name, float value, double weight, String tag) {
    return 0.8353103F;
  }

  public List<TabItem> getExtraServices() {
    return null;
  }

  /**
   * Returns null unless overridden, which makes onCreate install the provider that returns null
   * for every name.
   */
  public TabManager.ModuleProvider getPlaceholderLoader() {
    return null;
  }
}
