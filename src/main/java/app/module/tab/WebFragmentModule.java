/*
 * Web tab module. createFragment builds a WebFragment whose arguments carry the configured URL and
 * the ext map as JSON; an isDark flag is added when ext is non-empty and lacks one. init turns
 * preloading on when the config leaves it at -1. When the tab is selected with action 1, the same
 * URL and page config open as a new screen instead. That screen uses getActivityClass's activity
 * when a subclass supplies one, and PageRouter otherwise.
 */
package app.module.tab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import web.bridge.WebFragment;
import app.hub.PageRouter;
import app.hub.ActivityNavigator;

import java.util.Map;

import vch.qqf.common.dto.QfqModuleConfig;
import vch.qqf.common.module.QfqFragmentModule;
import vch.qqf.common.utils.QfqStringUtil;

/**
 * Web页面的Fragment模块
 */
public class WebFragmentModule extends QfqFragmentModule {
    @Override
    public Fragment createFragment() {
        // web配置
        String url = config.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Fragment fragment = new WebFragment();
        Bundle arguments = buildArguments(url);
        fragment.setArguments(arguments);
        return fragment;
    }

    public Bundle buildArguments(String url) {
        Bundle arguments = new Bundle();
        arguments.putString("ext_webView_from_url", url); //动态配置将URL 传递到web页面展示
        Map<String, Object> ext = config.getExt();
        // A null or empty ext gets no isDark entry; an existing isDark value is left as
        // configured.
        if (ext != null && ext.size() > 0) {
            //添加是否是暗黑模式
            if (!ext.containsKey("isDark")) {
                ext.put("isDark", config.isDarkTheme());
            }
        }
        // Serialized even when ext is null; the key is added only if the JSON string is non-empty.
        String pageconfig = QfqStringUtil.toJson(config.getExt());
        if (!TextUtils.isEmpty(pageconfig)) {
            arguments.putString("ext_webView_pageconfig", pageconfig); //动态配置将Page配置内容传递到web页面展示
        }
        return arguments;
    }

    @Override
    public void init(Context context, QfqModuleConfig config) {
        super.init(context, config);
        //如果模块未指定预加载方式，默认开启预加载
        if (config.getSupportPreloading() == -1) {
            config.setSupportPreloading(1);
        }
    }



    @Override
    public void onModuleSelected(Context context, boolean isModuleChange, boolean isSwipeSwitch) {
        super.onModuleSelected(context, isModuleChange, isSwipeSwitch);
        //如果需调起新页面
        if (config.getAction() == 1 && context instanceof Activity) {
            //将配置转为json字符串传入activity
            String pageconfig = QfqStringUtil.toJson(config.getExt());
            // Uses the same argument keys as buildArguments, so the opened page reads them the
            // same way the fragment does.
            if (getActivityClass() != null) {
                //获取到Activity的Bundle 设置传输数据
                Bundle bundle = new Bundle();
                bundle.putString("ext_webView_from_url", config.getUrl());
                bundle.putString("ext_webView_pageconfig", pageconfig);
                Intent intent = new Intent(context, getActivityClass());
                intent.putExtras(bundle);
                ActivityNavigator.startActivity(context, intent);
            } else {
                PageRouter.openPage((Activity) context, 0, config.getUrl(),pageconfig);
            }
        }
    }

    // 子类可返回用于打开页面的Activity，为null时走默认页面跳转
    public Class getActivityClass() {
        return null;
    }

}
