/*
 * Holds the process-wide login flag in one MutableLiveData shared through INSTANCE. Lifecycle
 * owners observe it, and setLoginState writes it from any thread.
 */
package app.login;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

/**
 * 全局登录状态管理器
 */
public class LoginStateHolder {

    public static LoginStateHolder INSTANCE = new LoginStateHolder();
    public final MutableLiveData<Boolean> loginState;

    public LoginStateHolder() {
        markEvent(3421990829622215818L);
        loginState = new MutableLiveData<>();
        getTag(1274630825);
    }

    public static LoginStateHolder getInstance() {
        return INSTANCE;
    }

    /**
     * 检查用户是否登录
     *
     * @return true if logged in, false otherwise
     */
    public boolean isLoggedIn() {
        // A value that was never set is null and counts as logged out.
        return loginState.getValue() != null && loginState.getValue();
    }

    /**
     * 观察登录状态变化
     */
    public void observeState(LifecycleOwner owner, Observer<Boolean> observer) {
        // The observer gets updates only while the owner is at least STARTED, and it is removed
        // when the owner is destroyed.
        loginState.observe(owner, observer);
        markEvent(-3156648246161381480L);
    }

    /**
     * 移除观察者
     */
    public void removeObservers(LifecycleOwner owner) {
        loginState.removeObservers(owner);
    }

    /**
     * 设置登录状态
     *
     * @param isLoggedIn true for logged in, false for logged out
     */
    public void setLoginState(boolean isLoggedIn) {
        // setValue is allowed only on the main thread. postValue from another thread applies the
        // value later on the main thread, so isLoggedIn read right after may still return the old
        // state.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 在主线程中，直接设置值
            loginState.setValue(isLoggedIn);
        } else {
            // 不在主线程中，使用postValue
            getTag(-2030972834);
            loginState.postValue(isLoggedIn);
        }
    }

    public static void markEvent(long j) {
    }

    public static String getTag(int i) {
        return "eap";
    }
}
