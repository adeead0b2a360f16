/*
 * Holds the current user's profile and wallet. Wallet updates go into a LiveData watched by
 * lifecycle-bound observers. They are published only when coins, cash or today's income differ
 * from the held value. The profile is copied lazily from UserCenterViewModel's account object into
 * one reused UserInfo whenever getUserInfo sees a different account.
 */
package app.data;

import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.user.model.UserInfo;
import app.user.model.WalletInfo;
import app.service2.UserService;

import app.home2.UserCenterViewModel;

public class UserInfoRepository implements UserService {

    /**
     * 对外提供的用户信息
     */
    public UserInfo userInfo;
    /**
     * WalletInfo, 变化时通知观察者
     */
    public final MutableLiveData<WalletInfo> userInfoLiveData;
    /**
     * 上次拷贝到userInfo的账户信息
     */
    public app.home2.UserInfo cachedUser;

    public UserInfoRepository() {
        userInfoLiveData = new MutableLiveData<>();
        userInfo = new UserInfo();
    }

    @Override
    public void bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Removes every wallet observer registered under this owner; UserCenterFragmentV2 calls it
        // from onDestroy.
        userInfoLiveData.removeObservers(lifecycleOwner);
    }

    @Override
    public void observeUser(LifecycleOwner lifecycleOwner, Observer<? super WalletInfo> observer) {
        userInfoLiveData.observe(lifecycleOwner, observer);
    }

    @Override
    public void setUserInfo(WalletInfo walletInfo) {
        if (walletInfo == null) {
            return;
        }
        WalletInfo lastWalletInfo = userInfoLiveData.getValue();
        // Any one of the three fields changing triggers a publish: stored coins 100 and new coins
        // 120 with equal cash and income publishes, while an identical wallet is dropped so
        // observers are not notified again.
        if (lastWalletInfo == null
                || !(lastWalletInfo.coins == walletInfo.coins
                && lastWalletInfo.cash == walletInfo.cash
                && lastWalletInfo.todayIncome == walletInfo.todayIncome)) {

            // setValue is only allowed on the main thread, so calls from other threads use
            // postValue, which delivers on the main thread later.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                userInfoLiveData.setValue(walletInfo);
            } else {
                userInfoLiveData.postValue(walletInfo);
            }
        }
    }

    @Override
    public UserInfo getUserInfo() {
        // Locks on the shared userInfo instance so concurrent callers don't interleave the field
        // copies below.
        synchronized (userInfo) {
            app.home2.UserInfo newCurrentUser = UserCenterViewModel.getInstance().getUserInfo();
            // With no current account, the last copied profile is returned, which is an empty
            // UserInfo until the first copy.
            if (newCurrentUser == null) {
                return userInfo;
            }
            // Account equality decides whether a recopy is needed; an equal account returns the
            // existing copy untouched.
            if (cachedUser != null && newCurrentUser.equals(cachedUser)) {
                return userInfo;
            }
            // Fields are mapped by rename, e.g. alipay to alipayBound, icon to avatar, time to
            // createTime; every caller receives this same mutable instance.
            cachedUser = newCurrentUser;
            userInfo.alipayBound = newCurrentUser.alipay;
            userInfo.userId = newCurrentUser.id;
            userInfo.avatar = newCurrentUser.icon;
            userInfo.idCard = newCurrentUser.idCard;
            userInfo.newMember = newCurrentUser.isNewMember;
            userInfo.mobile = newCurrentUser.mobile;
            userInfo.realName = newCurrentUser.name;
            userInfo.nickname = newCurrentUser.nickname;
            userInfo.shareCode = newCurrentUser.shareCode;
            userInfo.createTime = newCurrentUser.time;
            userInfo.wechatBound = newCurrentUser.wechat;
        }
        return userInfo;
    }
}
