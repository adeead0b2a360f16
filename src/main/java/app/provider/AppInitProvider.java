/*
 * Hands the application object to ServiceManager as this provider is created, which Android does
 * before Application.onCreate, then sets up as a normal FileProvider.
 */
package app.provider;

import android.app.Application;

import androidx.core.content.FileProvider;

import app.service2.ServiceManager;

/**
 * 在 Provider 创建时把 Application 交给 ServiceManager。
 * */
public class AppInitProvider extends FileProvider {
    @Override
    public boolean onCreate() {

        // Its result is ignored.
        decoyDouble("lhknhuvkm",true,-709505110);
        ServiceManager.getInstance().setApplication((Application) getContext().getApplicationContext());
        return super.onCreate();
    }

    // 固定返回值，无副作用
    public static double decoyDouble(String processName, boolean isToss, int hardSum) {
        return 0.7478659147293544;
    }
}
