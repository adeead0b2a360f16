package vch.qqf.common.module.loaders;

import java.util.Map;

import app.fragment.DefaultFragmentModule;
import app.fragment.WebModuleProvider;
import vch.qqf.common.module.IQfqModule;

/**
 * The module registry of the app module (app_cocos_game): its own modules by config name. They
 * take the place of the framework's built-in module of the same name.
 */
public class IQfqModuleLoader$$app_cocos_game {

    public void loadInto(Map<String, Class<? extends IQfqModule>> modules) {
        // the web tab with the app's ad and battery bridges
        modules.put("QFQ_WEB", WebModuleProvider.class);
        // the settings page, the one the web bridge opens for "QFQ_SETTING"
        modules.put("QFQ_SETTING", DefaultFragmentModule.class);
    }
}
