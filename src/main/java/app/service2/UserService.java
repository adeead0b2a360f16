/*
 * Stores wallet data, binds to a lifecycle and returns the current UserInfo. It also lets a
 * lifecycle owner observe WalletInfo changes through an androidx Observer.
 */
package app.service2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.user.model.UserInfo;
import app.user.model.WalletInfo;

public interface UserService {

    void setUserInfo(WalletInfo userInfo2);

    void bindLifecycle(LifecycleOwner lifecycleOwner);

    UserInfo getUserInfo();

    /**
     * 订阅钱包变化
     */
    void observeUser(LifecycleOwner owner, Observer<? super WalletInfo> observer);
}
