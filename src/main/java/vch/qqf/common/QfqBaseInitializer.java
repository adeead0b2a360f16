package vch.qqf.common;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import vch.qqf.common.bean.QfqSdkInfo;
import vch.qqf.common.service.QfqService;

/**
 * Base of the SDK starters that androidx.startup creates (each is listed as meta-data of the
 * InitializationProvider in the manifest). A starter waits for two events of the process: the
 * user's privacy consent (notifyPrivacyConfirm), and the SDK being up (notifySdkInitSuccess).
 * Each event reaches every starter, also one created after it happened; privacy consent is
 * passed on once per process.
 */
public abstract class QfqBaseInitializer<T> implements Initializer<T> {

    private static final List<QfqBaseInitializer<?>> initializers = new CopyOnWriteArrayList<>();
    private static boolean privacyConfirmed;
    private static QfqSdkInfo initializedSdkInfo;

    protected Context mContext;

    public abstract void onPrivacyConfirm();

    public abstract void onQfqSdkInitSuccess(QfqSdkInfo sdkInfo);

    @NonNull
    @Override
    public T create(@NonNull Context context) {
        mContext = context.getApplicationContext();
        boolean confirmed;
        QfqSdkInfo sdkInfo;
        synchronized (QfqBaseInitializer.class) {
            initializers.add(this);
            confirmed = privacyConfirmed;
            sdkInfo = initializedSdkInfo;
        }
        if (confirmed) {
            onPrivacyConfirm();
        }
        if (sdkInfo != null) {
            onQfqSdkInitSuccess(sdkInfo);
        }
        return null;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }

    public static void notifyPrivacyConfirm() {
        synchronized (QfqBaseInitializer.class) {
            if (privacyConfirmed) {
                return;
            }
            privacyConfirmed = true;
        }
        for (QfqBaseInitializer<?> initializer : initializers) {
            initializer.onPrivacyConfirm();
        }
    }

    /**
     * sdkInfo also becomes the current SDK info of QfqService.
     */
    public static void notifySdkInitSuccess(QfqSdkInfo sdkInfo) {
        synchronized (QfqBaseInitializer.class) {
            initializedSdkInfo = sdkInfo;
        }
        QfqService.getInstance().setSdkInfo(sdkInfo);
        for (QfqBaseInitializer<?> initializer : initializers) {
            initializer.onQfqSdkInitSuccess(sdkInfo);
        }
    }
}
