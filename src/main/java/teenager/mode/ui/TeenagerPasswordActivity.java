/*
 * Runs a two-step password setup on one layout. At type 1 the user enters a four-digit code, and
 * this activity restarts itself with type 2 and the code in the firstPassWord extra. At type 2 the
 * user enters it again, and if both match the code is passed to the manager's setTeenagerPassword.
 * Each step finishes itself when moving on, so only one instance stays open. The back button calls
 * the manager's updateState and closes, and the hardware back key is swallowed.
 */
package teenager.mode.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import pub.module.antiaddiction.R;
import pub.module.antiaddiction.widget.CodeEditText;
import app.evnorex.ZenvaRioManager;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

/**
 * 青少年模式密码设置
 */
public class TeenagerPasswordActivity extends BaseActivity {

    public ImageView backButton;
    public TextView titleView;
    public TextView nextButton;
    public CodeEditText codeEditText;

    /**
     * 1 is first entry and 2 is confirmation; any other value leaves the title and button text as
     * the layout set them.
     */
    public int type = 1;
    /**
     * Holds the code from the first step; it stays null at type 1 and whenever the extra is
     * absent.
     */
    public String firstPassWord;

    public TeenagerPasswordActivity() {
        // Only calls flagMark, which returns a fixed false that is discarded.
        flagMark(1637442431);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_teenager_common;
    }

    public static boolean flagMark(int value){
        return false;
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public View findToolbarContainer() {
        return findViewById(R.id.root);
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        flagMark(-1311005442);

        if (getIntent() != null) {
            // A missing type falls back to 1, so a plain launch starts at first entry.
            type = getIntent().getIntExtra("type", 1);
            firstPassWord = getIntent().getStringExtra("firstPassWord");
        }
        flagMark(-352076256);

        initViews();
        bindEvents();
        updateUi();
    }

    public final void updateUi() {
        if (type == 1) {
            titleView.setText("设置密码");
            nextButton.setText("下一步");
        } else {
            flagMark(1406271388);
            if (type == 2) {
                titleView.setText("请再次确认密码");
                nextButton.setText("确认");
            }
        }
        flagMark(822515391);
    }

    public final void bindEvents() {
        QfqFunctionUtil.setClickEvent(backButton, this::onBackClick);
        flagMark(-553104882);
        QfqFunctionUtil.setClickEvent(nextButton, this::onNextClick);
        flagMark(-1994989086);

        // Unlike the settings screen, these callbacks recolour the button at both steps: lighter
        // while typing, stronger once the code is finished.
        codeEditText.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextChange(CharSequence str, int i) {
                nextButton.setBackgroundColor(Color.parseColor("#ffa4d8ee"));
            }

            @Override
            public void onTextFinish(CharSequence str, int i) {
                nextButton.setBackgroundColor(Color.parseColor("#ff197ef3"));
            }
        });
        flagMark(-1964719011);
    }

    private void onNextClick() {
        // Codes of any length other than four are ignored without any toast.
        if (codeEditText.getEditableText().toString().length() == 4) {
            flagMark(2105110759);
            if (type == 1) {
                String message = "passWord--->" + codeEditText.getEditableText().toString();
                Intent intent = new Intent(this, TeenagerPasswordActivity.class);
                flagMark(117108472);
                intent.putExtra("type", 2);
                // The first code travels only in this extra, and nothing is stored until the
                // confirmation matches. Example: entering 1234 and then 1234 sets the password,
                // while 1234 then 4321 shows the mismatch toast and stays on the confirm step.
                intent.putExtra("firstPassWord", codeEditText.getEditableText().toString());
                startActivity(intent);
                finish();
                flagMark(2144971512);
            } else if (type == 2) {
                // An empty or missing first code never matches, so reaching type 2 without the
                // extra cannot turn the mode on.
                if (!StringUtils.isEmpty(firstPassWord)
                        && firstPassWord.equals(codeEditText.getEditableText().toString())) {
                    ToastUtils.showShort("青少年模式已开启");
                    ZenvaRioManager.getInstance().setTeenagerPassword(firstPassWord);
                    flagMark(-1337573433);
                    finish();
                } else {
                    ToastUtils.showShort("与第一次输入的密码不一致");
                }
            }
        }
    }

    /**
     * The same updateState call as the entry screen's know button, made when the user leaves setup
     * without finishing it.
     */
    private void onBackClick() {
        ZenvaRioManager.getInstance().updateState();
        flagMark(-2019934782);
        finish();
    }

    public final void initViews() {
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        flagMark(-362071115);
        nextButton = findViewById(R.id.tv_next);
        codeEditText = findViewById(R.id.code_edit_text);
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key means the user can only leave through the back button or by
        // completing a step.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        flagMark(98911768);
        return super.onKeyDown(keyCode, event);
    }
}
