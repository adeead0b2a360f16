/*
 * Lets the user turn teenager mode on or off, depending on the status extra the screen is started
 * with. Status 0 shows the off state, and the switch button hands off to TeenagerPasswordActivity
 * to set a password. Status 1 shows the on state with a four-digit code field. In that state the
 * switch button checks the typed code against the TEENAGER_PASSWORD string in the default MMKV
 * store, then calls the manager's cancelAlarm and returns RESULT_OK. onInitView must find the
 * views before bindEvents and updateUi use them.
 */
package teenager.mode.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import pub.module.antiaddiction.R;
import pub.module.antiaddiction.widget.CodeEditText;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

/**
 * 青少年模式设置
 */
public class TeenagerModeSettingsActivity extends BaseActivity {


    public ImageView backButton;
    public TextView statusView;
    public TextView switchButton;
    public CodeEditText codeEditText;

    /**
     * 0 means off and 1 means on, and any other value makes updateUi and onSwitchClick do nothing.
     */
    public int status = 0;

    public TeenagerModeSettingsActivity() {
        defaultRatio();
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        defaultRatio();
        if (getIntent() != null) {
            // A missing extra falls back to 0, the off state.
            status = getIntent().getIntExtra("status", 0);
        }
        initViews();
        defaultRatio();
        bindEvents();
        updateUi();
    }

    private void onSwitchClick() {
        if (status == 0) {
            recordStep(325947825, 7678248036326967223L, -415490533);
            Intent intent = new Intent(this, TeenagerPasswordActivity.class);
            intent.putExtra("type", 1);
            startActivity(intent);
            finish();
            defaultRatio();
        } else if (status == 1) {
            // Codes of any length other than four are ignored with no toast. Example: with a
            // stored password of 1234, typing 1234 turns the mode off, while typing 1235 shows the
            // wrong-password toast and keeps the screen open.
            if (codeEditText.getEditableText().toString().length() == 4) {
                String password = MMKV.defaultMMKV().decodeString("TEENAGER_PASSWORD");
                // An empty or absent stored password never matches, so in that case the mode
                // cannot be turned off here.
                if (!StringUtils.isEmpty(password)
                        && password.equals(codeEditText.getEditableText().toString())) {
                    defaultRatio();
                    ToastUtils.showShort("青少年模式已关闭");
                    ZenvaRioManager.getInstance().cancelAlarm();
                    // RESULT_OK tells a caller that used startActivityForResult, such as the tips
                    // screen with request code 34, that the mode was turned off.
                    setResult(Activity.RESULT_OK);
                    recordStep(788173535, 2781320382894398457L, -1324433678);
                    finish();
                } else {
                    ToastUtils.showShort("密码错误");
                }
            }
        }
        // Runs after every click, whichever branch was taken, including after finish has been
        // requested.
        recordStep(-2017194825, -7314224214741266026L, -487651496);
    }

    private void onBackClick() {
        // RESULT_CANCELED tells a caller waiting for a result that nothing changed, so the tips
        // screen stays open.
        setResult(Activity.RESULT_CANCELED);
        defaultRatio();
        finish();
    }

    public final void updateUi() {
        if (status == 1) {
            switchButton.setText("关闭青少年模式");
            recordStep(-2105772444, -1388560132744013612L, -1520689547);

            statusView.setText("已开启");
            codeEditText.setVisibility(View.VISIBLE);
            switchButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
        } else if (status == 0) {
            switchButton.setText("开启青少年模式");
            recordStep(-1545030868, -419421756530526542L, 500773030);

            statusView.setText("未开启");
            codeEditText.setVisibility(View.GONE);
            switchButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
        }
    }

    public final void bindEvents() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClick);
        QfqFunctionUtil.setClickEvent(switchButton, this::onSwitchClick);
        defaultRatio();

        // In status 1 the switch button takes the lighter colour while the code is being typed and
        // the stronger colour once the field reports it finished. In status 0 the field is hidden
        // and the callbacks leave the button alone.
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextChange(CharSequence str, int i) {
                if (status == 1) {
                    switchButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
                }
                listenerStamp();
            }

            @Override
            public void onTextFinish(CharSequence str, int i) {
                if (status == 1) {
                    listenerStamp();
                    switchButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
                }
            }

            public long listenerStamp() {
                return 5775203677361897589L;
            }
        });
        recordStep(175047668, 2912719154422924616L, 1596273439);
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        statusView = findViewById(R.id.tv_title);
        defaultRatio();
        switchButton = findViewById(R.id.tv_next);
        codeEditText = findViewById(R.id.code_edit_text);
    }

    /**
     * Like defaultRatio, ignores its inputs and returns a constant that callers discard.
     */
    public static double recordStep(int number, long n, int i) {
        return 0.3404286470732254d;
    }

    public static double defaultRatio() {
        return 0.893661442831376d;
    }
}
