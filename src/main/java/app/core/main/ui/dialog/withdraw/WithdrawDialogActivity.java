/*
 * Shows a modal withdraw prompt as an activity. Confirming starts an auth flow through the auth
 * service, with a type code chosen from the requested withdraw method, and the outcome goes to a
 * caller-supplied callback. Callers use start, which stores the callback in a static map under a
 * key made from its hash code and passes that key in the intent. onInitView looks the callback up
 * by that key, and onDestroy removes the entry. The back key does not close the dialog.
 */
package app.core.main.ui.dialog.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import app.activity.BaseActivity;
import app.core.main.R;

import app.hub.PageRouter;
import app.hub.ToastUtil;

import app.service2.ServiceManager;
import app.util2.MetaDataUtils;

import java.util.HashMap;
import java.util.Map;

import app.shell.main.core.QfqSdkManager;

import vch.qqf.common.utils.QfqFunctionUtil;

public class WithdrawDialogActivity extends BaseActivity {
    /**
     * Static so a callback, which cannot travel in an Intent, survives the handoff from start to
     * onInitView; an entry stays until the activity holding its key is destroyed.
     */
    public static final Map<String, WithdrawCallback> listenerMap = new HashMap<>();
    public String listenKey;
    public String withdrawType;
    public WithdrawCallback listener;
    public CheckBox privacyCheckBox;

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_dialog_wx_withdraw_tip;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    /**
     * The empty body keeps back navigation from dismissing the dialog; onKeyDown also consumes
     * KEYCODE_BACK before default handling.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 屏蔽返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        if (getIntent() != null) {
            listenKey = getIntent().getStringExtra("listenKey");
            withdrawType = getIntent().getStringExtra("withdrawType");

            // When start got no callback, no key is passed and listener stays null, so results are
            // dropped.
            if (listenerMap.containsKey(listenKey)) {
                listener = listenerMap.get(listenKey);
            }
        }

        // A missing or empty type falls back to "wechat"; any value other than "alipay", including
        // "xcx", gets the WeChat texts and images below.
        if (TextUtils.isEmpty(withdrawType)) {
            withdrawType = "wechat";
        }

        LinearLayout btnPositive = findViewById(R.id.btn_positive);

        switch (withdrawType) {
            case "alipay":
                setTextById(R.id.tv_message, "支付宝提现立马到账");
                setTextById(R.id.tv_btn, "支付宝提现");
                btnPositive.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_alipay_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay);
                break;
            default:
                setTextById(R.id.tv_message, "微信提现立马到账");
                setTextById(R.id.tv_btn, "微信提现");
                btnPositive.setBackgroundResource(R.drawable.dialog_wx_withdraw_tip_4_btn_yes);
                ((ImageView) findViewById(R.id.iv_positive)).setImageResource(R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat);
        }

        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), this::confirm);

        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_negative), this::cancel2);

        // The consent row appears only for channel zero or a listed channel; confirm checks the
        // same condition, and privacyCheckBox stays null otherwise.
        if (MetaDataUtils.isChannelZero(getApplicationContext())||QfqSdkManager.getInstance().getSdkConfig().isChannelListed()) {
            privacyCheckBox = findViewById(R.id.cbx_privacy);

            privacyCheckBox.setButtonDrawable("alipay"
                    .equals(withdrawType) ? R.drawable.dialog_wx_withdraw_tip_4_alipay_privacy_selector : R.drawable.dialog_wx_withdraw_tip_4_privacy_selector);

            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_privacy), this::openPrivacy);
            QfqFunctionUtil.setClickEvent(findViewById(R.id.tv_protocol), this::openProtocol);
            findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        if (listenerMap.containsKey(listenKey)) {
            listenerMap.remove(listenKey);
        }
        super.onDestroy();
    }

    private void confirm() {
        // Confirm is refused with a toast while the consent box is unchecked.
        if ((MetaDataUtils.isChannelZero(getApplicationContext())||QfqSdkManager.getInstance().getSdkConfig().isChannelListed())&&privacyCheckBox != null && !privacyCheckBox.isChecked()) {
            ToastUtil.show(getApplicationContext(), "请勾选同意协议");
            return;
        }

        // Mapping: "alipay" gives 2, "xcx" gives 10, and anything else, including the "wechat"
        // default, gives 1.
        int authType;
        switch (this.withdrawType) {
            case "alipay":
                authType = 2;
                break;
            case "xcx":
                authType = 10;
                ToastUtil.show(getApplicationContext(), "打开微信小程序中");
                break;
            default:
                authType = 1;
                ToastUtil.show(getApplicationContext(), "打开微信中");
        }

        // The auth callback goes through dispatchResult, which reads this instance's listener
        // field. finish runs right away, so the result may arrive after the map entry is removed,
        // and the field still holds the reference.
        ServiceManager.getAuthService().startAuth(legacyActivityRef.get(), authType, (flag, info) -> dispatchResult(flag, info));

        finish();
    }

    private void cancel2() {
        if (listener != null) {
            // Cancel reports failure with a user-cancelled message before closing.
            listener.onResult(false, "用户取消");
        }
        finish();
    }

    private void dispatchResult(boolean authSucceed, String infoOrErrorMsg) {
        if (listener != null) {
            listener.onResult(authSucceed, infoOrErrorMsg);
        }
    }

    private void openPrivacy() {
        PageRouter.openPrivacyProtocol(legacyActivityRef.get());
    }

    private void openProtocol() {
        PageRouter.openUserProtocol(legacyActivityRef.get());
    }

    public static void register(String key, WithdrawCallback callback) {
        // An existing key is kept, so a later register under the same key leaves the first
        // callback in place.
        if (!listenerMap.containsKey(key)) {
            listenerMap.put(key, callback);
        }
    }

    public static void start(Activity activity, final String withdrawType, WithdrawCallback callback) {
        Intent intent = new Intent(activity, WithdrawDialogActivity.class);
        intent.putExtra("withdrawType", withdrawType);

        if (callback != null) {
            // The key is the callback's hash code in decimal, e.g. 12345 becomes "12345". Two
            // callbacks with equal hash codes share one slot, and register ignores the later one.
            String key = String.valueOf(callback.hashCode());
            intent.putExtra("listenKey", key);
            register(key, callback);
        }

        activity.startActivity(intent);
    }

    /**
     * The second argument carries whatever text the auth result or cancel path supplies, not only
     * errors.
     */
    public interface WithdrawCallback {
        void onResult(boolean success, String errorMsg);
    }

}
