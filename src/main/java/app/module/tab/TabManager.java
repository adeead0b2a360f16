/*
 * Builds the bottom-navigation tab modules from an ad template configuration and tracks the
 * red-dot state of each tab. init loads the registered module classes into IQfqModule.moduleMap
 * and picks a navigation list. It turns each entry into a QfqModuleConfig, creates a module
 * through createModule, and keeps the valid ones in modules, with the default tab's position in
 * currentIndex. Red-dot items are merged with copies cached through QfqPreferencesUtil, off the
 * calling thread, and stored in tabMap. findTabItem reads tabMap, and both sides lock on this
 * instance.
 */
package app.module.tab;

import android.content.Context;
import android.text.TextUtils;

import ads.selection.ThreadUtils;
import app.sensors.preset.AdUtils;
import app.sensors.preset.ServiceLocator;

import app.data.api.model.bean.AdTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.IQfqModule;
import vch.qqf.common.module.loaders.IQfqModuleLoader$$app_cocos_game;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Tab 管理类
 */
public class TabManager {
    //红点信息缓存key的前缀
    private static final String TAB_DOT_KEY_LOCAL_PREFIX = "TAB_DOT_KEY_PREFIX_";

    /**
     * Shared instance returned by getInstance; all tab state lives on this one object.
     */
    public static final TabManager INSTANCE = new TabManager();

    /**
     * init replaces this list with only the modules that passed isValid, in config order, so
     * positions here can differ from positions in the config list.
     */
    public List<IQfqModule> modules = new ArrayList<>();

    /**
     * If already set before init, init keeps it and skips navigation selection.
     */
    public AdTemplate.BottomNavigationList bottomNavigationList;

    /**
     * Index into modules, not into the config list; it stays at its previous value if the default
     * entry was dropped.
     */
    public int currentIndex = 0;

    /**
     * init sets this to true when any kept module is protruding, but never sets it back to false.
     */
    public boolean hasProtruding = false; // 是否存在凸起导航

    /**
     * Keys are the prefix plus path, or the prefix plus copyUrl.
     */
    public HashMap<String, TabItem> tabMap = new HashMap<>(); //tab红点信息
    /**
     * Tab提供类，用于将外部的tab注入到qfq中
     */
    public ModuleProvider moduleProvider;
    /**
     * Filled lazily by getConfig.
     */
    public AdTemplate config;

    public interface ModuleProvider {
        /**
         * A class registered under the same name in IQfqModule.moduleMap overrides what this
         * returns.
         */
        IQfqModule getModule(String name);
    }

    public static TabManager getInstance() {
        return INSTANCE;
    }

    /**
     * 设置红点信息
     */
    private void loadTabDots(List<TabItem> tabItemList, Context context) {

        // A null or empty list changes neither tabMap nor the cache.
        if (tabItemList == null || tabItemList.isEmpty()) {
            return;
        }
        for (int i = 0; i < tabItemList.size(); i++) {
            TabItem qfqTabDotItem = tabItemList.get(i);
            // Stays empty when both path and copyUrl are empty, so all such items share the empty
            // key and the last one wins.
            String key = "";
            if (!TextUtils.isEmpty(qfqTabDotItem.path)) {
                key = TAB_DOT_KEY_LOCAL_PREFIX + qfqTabDotItem.path;
            } else {
                if (!TextUtils.isEmpty(qfqTabDotItem.copyUrl)) {
                    key = TAB_DOT_KEY_LOCAL_PREFIX + qfqTabDotItem.copyUrl;
                }
            }
            // An empty result means this key has no cached copy yet.
            String tabDotJson = QfqPreferencesUtil.getString(context, key, "");
            if (!TextUtils.isEmpty(tabDotJson)) {
                TabItem oldQfqTabDotItem = QfqStringUtil.fromJson(tabDotJson, TabItem.class);

                if (oldQfqTabDotItem != null) {
                    //红点标识变化时更新缓存，否则沿用缓存中的状态
                    if (!TextUtils.isEmpty(qfqTabDotItem.getDotId())) {
                        // A new dot id replaces the cached copy, and the item keeps its own
                        // incoming dotState.
                        if (!qfqTabDotItem.getDotId().equals(oldQfqTabDotItem.getDotId())) {
                            QfqPreferencesUtil.putString(context, key, QfqStringUtil.toJson(qfqTabDotItem));
                        } else {
                            // Same dot id: the item takes the cached dotState and the cache is
                            // left unchanged.
                            qfqTabDotItem.dotState = oldQfqTabDotItem.dotState;
                        }
                    } else {
                        // An item without a dot id also inherits the cached dotState, without
                        // rewriting the cache.
                        qfqTabDotItem.dotState = oldQfqTabDotItem.dotState;
                    }
                }
            }
            // Locks on the same monitor as findTabItem, because this runs on a ThreadUtils worker.
            synchronized (this) {
                tabMap.put(key, qfqTabDotItem);
            }

            // Only a key with no cached copy is written here; cached JSON that fails to parse is
            // never replaced.
            if (TextUtils.isEmpty(tabDotJson)) {
                QfqPreferencesUtil.putString(context, key, QfqStringUtil.toJson(qfqTabDotItem));
            }
        }
    }


    /**
     * 根据配置名称创建模块
     */
    public final IQfqModule createModule(QfqModuleConfig config) {
        if (config == null) {
            return null;
        }
        String name = config.getName();
        if (TextUtils.isEmpty(name)) {
            return null;
        }
        //从外部提供方获取到模块
        IQfqModule module = null;
        // The provider is asked first, and its module is used unless the registry lookup below
        // yields one.
        if (moduleProvider != null) {
            module = moduleProvider.getModule(name);
        }
        //获取模块map
        HashMap moduleMap = IQfqModule.moduleMap;
        //检测注册列表里是否有该模块 如果有注册该模块则获取
        if (!moduleMap.isEmpty()) {
            // Registry lookup by config name, filled during init.
            Class classModule = (Class) moduleMap.get(name);
            if (classModule != null) {
                try {
                    // If instantiation throws, module keeps whatever the provider returned,
                    // possibly null.
                    module = (IQfqModule) classModule.newInstance();
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        // 未有注册的模块 这里注册内部的常用模块
        if (module == null) {
            // Built-in fallbacks apply only when neither source produced a module; any other name
            // returns null.
            switch (name) {
                case "QFQ_WEB": //通用web
                    module = new WebFragmentModule();
                    break;
                case "QFQ_MINE": //我的
                    module = new MineFragmentModule();
                    break;
            }
        }
        return module;
    }

    public final int getDefaultTabIndex(AdTemplate.BottomNavigationList bottomNavigationList) {
        // bottomNavigationList must not be null.
        List<Map<String, Object>> configs = bottomNavigationList.getList();
        int defaultTabIndex = bottomNavigationList.getDefaultIndex();
        // V2 wins unless V2 <= 0 and the old index is positive. For example, old 2 and V2 0 give
        // 2; old 2 and V2 3 give 3; old 0 and V2 -1 give -1, which then returns 0.
        int defaultTabIndexV2 = bottomNavigationList.getDefaultIndexV2();
        //优先使用V2 配置
        defaultTabIndex = defaultTabIndex > 0 && defaultTabIndexV2 <= 0 ? defaultTabIndex : defaultTabIndexV2;
        // A negative or out-of-range index falls back to 0; with a null list, any non-negative
        // index passes.
        if (defaultTabIndex < 0 || (configs != null && defaultTabIndex >= configs.size())) {
            return 0;
        }
        return defaultTabIndex;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 根据url的路径或copyUrl查找tab项
     */
    public synchronized TabItem findTabItem(String url, String copyUrl) {
        if (tabMap.isEmpty()) {
            return null;
        }
        TabItem qfqTabItem = null;
        if (!TextUtils.isEmpty(url)) {
            String key = url.substring(url.indexOf("/", 8) + 1);
            // A non-empty url takes precedence; copyUrl is looked up only when url is empty.
            qfqTabItem = tabMap.get(TAB_DOT_KEY_LOCAL_PREFIX + key);
        } else {
            if (!TextUtils.isEmpty(copyUrl)) {
                qfqTabItem = tabMap.get(TAB_DOT_KEY_LOCAL_PREFIX + copyUrl);
            }
        }
        return qfqTabItem;
    }

    public List<IQfqModule> getModules() {
        return modules;
    }

    /**
     * 选择导航配置 （分渠道专用）
     * 1、审核模板开关打开时直接使用默认导航配置
     * 2、根据配置的渠道选择导航配置
     * 3、默认返回检验导航配置
     * @param config 原始配置信息
     */
    public AdTemplate.BottomNavigationList selectNavigationList(AdTemplate config){
        if (config==null){
            return null;
        }
        //1.审核模板开关打开时，不根据渠道选择，直接使用默认导航配置
        boolean isReviewTpl = ServiceLocator.getAdApi().isReviewTemplate();
        // With the review template on, channel entries are ignored entirely.
        if (isReviewTpl){
            return config.getBottomNavigationList();
        }

        //2、根据渠道配置获取
        //渠道
        String channel = AdUtils.getReallyChannel();
        //遍历渠道导航配置信息，读取其中包含的渠道配置信息
        List<AdTemplate.BottomNavigationList> channelConfigList = config.getChannelNavigationList();
        // The first channel entry whose list contains the channel wins; with no match, the verify
        // list is returned.
        if (channelConfigList!=null){
            for (AdTemplate.BottomNavigationList navigationList : channelConfigList) {
                List<String> channels = navigationList.getChannel();
                if (channels != null && channels.contains(channel)) {
                    return navigationList;
                }
            }
        }
        //3、默认使用检验模板
        return config.getVerifyBottomNavigationList();
    }

    public AdTemplate getConfig() {
        // A null result from the API is fetched again on the next call.
        if (config==null){
            config = ServiceLocator.getAdApi().getAdTemplate();
        }
        return config;
    }

    public boolean isProtruding() {
        return hasProtruding;
    }

    /**
     * 只需要调用一次
     */
    public void init(Context context) {
        //注册模块，这一步实际上只能完成内置模块的注册，公共模块可单独完成注册。
        IQfqModuleLoader$$app_cocos_game iQfqModuleLoader$$app_cocos_game = new IQfqModuleLoader$$app_cocos_game();
        // Must run before the loop below, because createModule reads this registry.
        iQfqModuleLoader$$app_cocos_game.loadInto(IQfqModule.moduleMap);
        //初始化模块列表
        modules = new ArrayList<>();
        //获取导航配置信息
        if (bottomNavigationList == null) {
            // Selection happens only once; later init calls reuse the stored list.
            bottomNavigationList = selectNavigationList(getConfig());
        }

        if (bottomNavigationList != null) {
            List<Map<String, Object>> configs = bottomNavigationList.getList();
            if (configs != null && !configs.isEmpty()) {
                //检索出界面显示的item索引
                int defaultPos = getDefaultTabIndex(bottomNavigationList);
                //默认hashCode 如果未有设置则默认为0
                int defaultHashCode = 0;
                for (int pos = 0; pos < configs.size(); pos++) {
                    Map<String, Object> map = configs.get(pos);
                    //获取配置
                    QfqModuleConfig config = QfqStringUtil.fromJson(QfqStringUtil.toJson(map), QfqModuleConfig.class);
                    //若当前选中的索引位置将当前配置信息的 HashCode 赋值给默认值
                    if (defaultPos == pos) {
                        // Recorded before the null check, so a null config gives hash 0 and
                        // matches nothing. The second loop finds the default module by comparing
                        // this value with the identity hash of module.getConfig().
                        defaultHashCode = System.identityHashCode(config);
                    }
                    if (config == null) {
                        continue;
                    }
                    //创建配置对应的fragment
                    IQfqModule module = createModule(config);
                    if (module == null) {
                        continue;
                    }
                    //初始化模块
                    module.init(context, config);
                    if (module.isValid()) {
                        if (config.isProtruding()) {
                            hasProtruding = true;
                        }
                        modules.add(module);
                    }
                }
                for (int pos = 0; pos < modules.size(); pos++) {
                    IQfqModule module = modules.get(pos);
                    // mCfg must not be null here, since isSupportPreloading is called on it.
                    QfqModuleConfig mCfg = module.getConfig();
                    //如果默认hashCode不为0，&&模块的配置信息不为空默认 角标值有正常查找到
                    if (defaultHashCode != 0 && System.identityHashCode(mCfg) == defaultHashCode) {
                        //将当前模块的 pos 赋值currentIndex默认模块索引
                        currentIndex = pos;
                    }
                    //是否预加载
                    if (mCfg.isSupportPreloading()) {
                        //附加Fragment
                        module.attachFragment(context, currentIndex != pos);
                    }
                }
            }
        }
    }

    /**
     * Must be set before init for the provider to take part in module creation.
     */
    public void setModuleProvider(ModuleProvider moduleProvider) {
        this.moduleProvider = moduleProvider;
    }


    /**
     * 刷新tab红点
     */
    public void refreshTabDots(Context context, List<TabItem> tabDotList) {
        // Returns at once; tabMap is filled later on a ThreadUtils thread, so an immediate
        // findTabItem may miss new items.
        ThreadUtils.execute(() -> loadTabDots(tabDotList, context));
    }
}
