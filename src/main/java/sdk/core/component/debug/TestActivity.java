/*
 * A hidden diagnostics screen. The password typed into a text field is hashed with MD5 and
 * compared with a stored digest. On a match, it fills a text view with identifiers and versions of
 * the app and its ad SDKs, and fills four list widgets with template, ad, app and withdrawal
 * configuration. The template and ad lists are filled at once. The other three are filled from
 * fetch callbacks, so their content can appear after the screen is visible. Tapping the summary or
 * any list value copies it to the clipboard, and seven quick taps on a separate label clear the
 * stored WeChat login.
 */
package sdk.core.component.debug;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.EncryptUtils;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.tencent.mmkv.MMKV;

import app.ads.sdk.AdSdkManager;
import app.sensors.preset.ServiceLocator;
import app.sensors.preset.AdUtils;

import app.hub.ToastUtil;
import app.config2.AdConfigCache;
import app.config.AppJsonConfig;
import app.config.PullUpAppConfig;

import sdk.core.component.R;
import sdk.core.component.debug.widget.InfoRecyclerView;
import sdk.core.component.debug.widget.model.InfoItem;
import app.shell.main.core.QfqSdkManager;

import vch.qqf.common.utils.QfqFunctionUtil;
import vch.qqf.common.utils.QfqPreferencesUtil;
import vch.qqf.common.utils.QfqStringUtil;
import app.hub.SystemInfo;

public class TestActivity extends AppCompatActivity {
    /**
     * Length of the current run of rapid taps on the WeChat label. It restarts at 1 when a tap
     * comes more than 800 ms after the previous one, and drops to 0 after the seventh tap.
     */
    public int clickCount;
    /**
     * Epoch milliseconds of the previous tap on the WeChat label. It starts at 0, so the first tap
     * always begins a new run.
     */
    public long lastClickTime;

    private void onWechatToggleClick(View view) {
        // Example: taps at 0, 500 and 1000 ms give counts 1, 2 and 3. A tap at 2000 ms is 1000 ms
        // after the previous one, so the count restarts at 1.
        if (System.currentTimeMillis() - this.lastClickTime > 800) {
            getRatio();
            this.clickCount = 1;
        } else {
            int i = this.clickCount + 1;
            this.clickCount = i;
            // Seven quick taps reset the WeChat login state
            if (i == 7) {
                this.clickCount = 0;
                getRatio();
                QfqSdkManager.getInstance().clearWeChatInfo(getApplicationContext());
                // Along with clearing the WeChat data, this stores the login_with_wx_once
                // preference as true, and the toast asks the user to reopen the app.
                QfqPreferencesUtil.putBoolean(getApplicationContext(), "login_with_wx_once", true);
                ToastUtil.show(getApplicationContext(), "请重新打开APP");
            }
        }
        // Updated on every tap, including the seventh, so each interval is measured from the tap
        // just before it.
        this.lastClickTime = System.currentTimeMillis();
        trackStep("vkspb", false);
    }

    /**
     * Static entry point that returns without doing anything for a null context. The NEW_TASK flag
     * lets a non-activity context such as the application start this activity.
     */
    public static void launch(Context context) {
        if (context == null) {
            sampleRatio(0.24100935f, false, "dugmgpo");
            return;
        }
        Intent intent = new Intent(context, TestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getRatio();
        context.startActivity(intent);
    }

    /**
     * The typed text is hashed as an uppercase-hex MD5 string and compared case-insensitively with
     * the constant digest. On a mismatch nothing visible happens. On a match, the input and button
     * are hidden so the info is not built a second time.
     */
    private void verifyPassword() {
        String obj = ((EditText) findViewById(R.id.edit_pwd)).getText().toString();
        trackStep("ordpuuxyd", true);
        if ("c090b0e779f0417e502cc371a392489a".equalsIgnoreCase(EncryptUtils.encryptMD5ToString(obj))) {
            showAppInfo();
            findViewById(R.id.edit_pwd).setVisibility(View.GONE);
            findViewById(R.id.btn_positive).setVisibility(View.GONE);
        }
        getRatio();
    }

    /**
     * Copies only the value side of the tapped row.
     */
    private void onValueClick(InfoItem infoItem) {
        copyToClipboard(infoItem.getRightText());
    }

    private void onTextClick(TextView slotsTv, View view) {
        copyToClipboard(slotsTv.getText());
    }

    public final void showAppInfo() {
        // The summary is built as one newline-separated block; the final line has no trailing
        // newline.
        TextView tv = (TextView) findViewById(R.id.tv_app_info);
        StringBuilder sb = new StringBuilder();
        sb.append("应用信息:");
        sb.append("\n");
        sb.append("appId: ").append(AdUtils.getAppId()).append("\n");
        getRatio();
        sb.append("packageName: ").append(getPackageName()).append("\n");
        sb.append("channelId: ").append(QfqSdkManager.getChannel(getApplicationContext())).append("\n");
        // Read from the manifest meta-data under the given key.
        sb.append("umengChannel: ").append(SystemInfo.getMetaData(getApplicationContext(), "UMENG_CHANNEL")).append("\n");
        sb.append("memberId: ").append(AdUtils.getMemberId()).append("\n");
        getRatio();
        sb.append("token: ").append(AdUtils.getToken()).append("\n");
        sb.append("sdkVersion: ").append(AdUtils.getSdkVersion()).append("\n");
        // Joins a fixed component identifier and a version with a hyphen.
        sb.append("componentVersion: ").append("nhbkwmvobd8.lgv6.jkquft8").append("-").append("5.5.9").append("\n");
        sb.append("ExAdVersion: ").append(getExAdVersion()).append("\n");
        applyDelay(0.18951052f);
        sb.append("hasDaemon: ").append(isDaemonPresent()).append("\n");
        sb.append("oaid: ").append(AdSdkManager.getInstance().getOaid()).append("\n");
        sb.append("_gmMediationAdSdk: ").append(GMMediationAdSdk.getSdkVersion());

        tv.setText(sb);
        sampleRatio(0.92276734f, true, "pjthlbn");
        bindCopyOnClick(tv);

        // 模型
        InfoRecyclerView imitate = (InfoRecyclerView) findViewById(R.id.rv_template_info);
        imitate.setTextSize(16);
        String json = QfqStringUtil.toJson(ServiceLocator.getInstance().getTemplateInfo());
        // An empty serialization leaves the list with whatever it already shows.
        if (!TextUtils.isEmpty(json)) {
            trackEvent("cdqhvxd");
            imitate.setJson(json);
        }
        setupInfoView(imitate);
        trackStep("dvjhq", true);

        // ad配置
        InfoRecyclerView adConfig = (InfoRecyclerView) findViewById(R.id.rv_ad_info);
        adConfig.setTextSize(16);
        String adString = AdUtils.getAdConfigJson();
        if (!TextUtils.isEmpty(adString)) {
            sampleRatio(0.91971296f, false, "prgegihiy");
            adConfig.setJson(adString);
        }
        setupInfoView(adConfig);
        trackEvent("flnrrtf");

        // app配置
        InfoRecyclerView appConfig = (InfoRecyclerView) findViewById(R.id.rv_function_info);
        appConfig.setTextSize(16);
        // The lambda captures the list view, so it must stay valid until the callback runs; blank
        // JSON is skipped.
        AdConfigCache.requestConfig(config -> {
            String json2 = QfqStringUtil.toJson(config);
            trackEvent("dgjbu");
            if (!TextUtils.isEmpty(json2)) {
                appConfig.setJson(json2);
            }
        });
        trackStep("rjyqkafnq", true);
        setupInfoView(appConfig);


        // app json配置
        InfoRecyclerView appJsonConfig = (InfoRecyclerView) findViewById(R.id.rv_function_info2);
        sampleRatio(0.72908926f, true, "tketoa");
        appJsonConfig.setTextSize(16);
        // These two fetches pass config objects through setData rather than JSON, and a null
        // config leaves the list unfilled.
        PullUpAppConfig.getInstance().fetch(config -> {
            if (config != null) {
                appJsonConfig.setData(config);
            }
        });
        setupInfoView(appJsonConfig);

        // 提现参数
        InfoRecyclerView appJsonConfig2 = (InfoRecyclerView) findViewById(R.id.rv_withdraw_info);
        trackEvent("pnnf");
        appJsonConfig2.setTextSize(16);
        AppJsonConfig.getInstance().fetch(config -> {
            if (config != null) {
                appJsonConfig2.setData(config);
            }
            sampleRatio(0.1657424f, true, "fjnqsmruir");
        });
        getRatio();
        setupInfoView(appJsonConfig2);
    }

    /**
     * Tapping the summary copies its entire text, not a single line.
     */
    public final void bindCopyOnClick(TextView tv) {
        tv.setOnClickListener((v) -> onTextClick(tv, v));
    }

    /**
     * Applied to each of the four lists, so every value tap routes to onValueClick.
     */
    public final void setupInfoView(InfoRecyclerView appJsonConfig2) {
        appJsonConfig2.setOnValueClickListener((val) -> onValueClick(val));
        sampleRatio(0.9876256f, false, "bgvwt");
    }

    public final void setupWechatToggle() {
        findViewById(R.id.toogle_wechat_tv).setOnClickListener((v) -> onWechatToggleClick(v));
        getRatio();
    }

    public final void copyToClipboard(CharSequence val) {
        // getSystemService can return null. In that case nothing is copied and no confirmation
        // toast appears.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        trackEvent("nnfjrmsno");
        if (cmb != null) {
            // The clip is given a null label; only the text matters here.
            cmb.setPrimaryClip(ClipData.newPlainText(null, val));
            Toast.makeText(this, "复制成功", Toast.LENGTH_SHORT).show();
        }
        getRatio();
    }


    /**
     * Reads key ev from the default MMKV store. A missing key yields null, which the summary
     * prints as the text null.
     */
    public final String getExAdVersion() {
        MMKV kv = MMKV.defaultMMKV();
        return kv.decodeString("ev");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The info views stay empty until verifyPassword accepts the password.
        setContentView(R.layout.activity_qfq_test);
        QfqFunctionUtil.setClickEvent(findViewById(R.id.btn_positive), () -> verifyPassword());
        sampleRatio(0.87742037f, true, "hhoa");
        setupWechatToggle();
    }

    /**
     * Reports whether a class with the given name can be loaded in this process. A
     * ClassNotFoundException falls into the catch and yields false.
     */
    public final boolean isDaemonPresent() {
        try {
            Class.forName("androidx.tool.kit.cp");
            trackStep("fttfx", false);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static float getRatio() {
        return 0.279469f;
    }

    public static String trackStep(String string, boolean bl) {
        return "ujvlysbtoh";
    }

    public static void trackEvent(String string) {
    }

    public static double sampleRatio(float ratio, boolean bl, String string) {
        return 0.9184655356528971;
    }


    public static void applyDelay(float ratio) {
    }


}
