/*
 * Collects a user's name and 18-digit ID number, checks both locally, and then either accepts them
 * at once or confirms them with a remote ID check, depending on a fetched channel config. Confirm
 * first runs validateInput, which also fills userName, idCardNumber, birthday and isAdult as side
 * effects. It then runs fetchChannelInfo, whose callback picks the remote or the local path. Both
 * paths end in onVerifySuccess, which saves the ID number and birthday to MMKV and calls goToMain.
 * The back key is swallowed, so only the close icon or a successful check leaves the screen.
 */
package app.zenvario.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.mmkv.MMKV;

import app.module.zenvario.R;
import app.evnorex.ZenvaRioManager;
import teenager.mode.ui.TeenagerModeEntryActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Pattern;

import app.service2.ServiceManager;
import app.service2.AdRequester;
import app.util2.WebRequest;

import org.json.JSONObject;

import vch.qqf.common.utils.QfqFunctionUtil;

import app.activity.BaseActivity;

public class RealNameAuthActivity extends BaseActivity {
    public EditText idCardEdit;
    public EditText nameEdit;
    public ImageView closeIcon;
    public TextView confirmButton;

    /**
     * Filled by validateInput from the trimmed text fields. Both are later sent to the remote
     * check, and the ID number is saved on success.
     */
    public String userName;
    public String idCardNumber;

    /**
     * Set only by isValidBirthday after a successful parse, as the trimmed yyyyMMdd string;
     * onVerifySuccess stores it.
     */
    public String birthday;
    public boolean isAdult;

    @Override
    public int getLayoutId() {
        return R.layout.pub_anti_addiction_4_activity_real_name_auth;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean hasCustomTransition() {
        return true;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        idCardEdit = findViewById(R.id.et_id_card);
        nameEdit = findViewById(R.id.et_name);
        closeIcon = findViewById(R.id.iv_close);
        confirmButton = findViewById(R.id.tv_confirm);

        QfqFunctionUtil.setClickEvent(closeIcon, this::onCloseClick);
        QfqFunctionUtil.setClickEvent(confirmButton, this::onConfirmClick);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key here and leaving onBackPressed empty keeps the user from
        // dismissing the screen, so the close icon is the only manual way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
    }

    private void onCloseClick() {
        goToMain();
    }

    private void onConfirmClick() {
        if (validateInput()) {
            fetchChannelInfo();
        }
    }

    /**
     * Checks run in order and stop at the first failure, so only one toast shows: empty name,
     * empty ID, name pattern, then ID structure and checksum.
     */
    public final boolean validateInput() {
        userName = nameEdit.getText().toString().trim();
        idCardNumber = idCardEdit.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            ToastUtils.showShort("请输入姓名");
            return false;
        }
        if (StringUtils.isEmpty(idCardNumber)) {
            ToastUtils.showShort("请输入身份证号码");
            return false;
        }
        if (!isValidName(userName)) {
            ToastUtils.showShort("请输入正确的姓名");
            return false;
        }
        if (!isValidIdCard(idCardNumber)) {
            ToastUtils.showShort("请输入正确的身份证号码");
            return false;
        }
        return true;
    }

    public final void fetchChannelInfo() {
        ServiceManager.getShareService().fetchConfig(this::checkChannel);
    }

    /**
     * The config's channel value may hold one channel or several joined by '|'. Remote
     * verification runs only when the app's own channel matches an entry and realname is true. A
     * null config, an empty channel, no match, or realname false all fall through to local
     * success. Example: channel "a|b" with app channel "b" and realname true calls
     * verifyIdCardRemote.
     */
    private void checkChannel(JSONObject jsonObject) {
        if (jsonObject != null && !TextUtils.isEmpty(jsonObject.optString("channel"))) {
            String channelString = jsonObject.optString("channel");
            if (channelString.contains("|")) {
                String[] channels = channelString.split("\\|");
                for (String ch : channels) {
                    if (ServiceManager.getFeatureFlags().getChannel().equals(ch)) {
                        if (jsonObject.optBoolean("realname")) {
                            verifyIdCardRemote();
                            return;
                        }
                    }
                }
            } else if (ServiceManager.getFeatureFlags().getChannel().equals(channelString)) {
                if (jsonObject.optBoolean("realname")) {
                    verifyIdCardRemote();
                    return;
                }
            }
        }
        onVerifySuccess();
    }

    /**
     * The pattern admits only CJK unified ideographs plus '.' and '·'. The empty check is needed
     * because the pattern's {0,} would also match an empty string.
     */
    public final boolean isValidName(String name) {
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        // 允许中文、点号和常见姓氏分隔符
        String regex = "^[\\u4e00-\\u9fa5.·]{0,}$";
        return Pattern.matches(regex, name);
    }

    /**
     * Sends the name and ID number captured by the last validateInput. Only a response whose
     * result is true counts as success; anything else shows a toast and leaves the screen open.
     */
    public final void verifyIdCardRemote() {
        WebRequest request = WebRequest.of("https://api.example/game/", "idcard-validate");
        request.addParam("idcard", idCardNumber);
        request.addParam("name", userName);
        request.send(new AdRequester.AdRequestCallback<JSONObject>() {
            @Override
            public Class<JSONObject> getClazz() {
                return JSONObject.class;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) {
                boolean result = jsonObject.optBoolean("result");
                if (result) {
                    onVerifySuccess();
                } else {
                    ToastUtils.showShort("验证失败！");
                }
            }

            @Override
            public void onExtResponse(JSONObject result) {
            }

            // A failed request also leaves the screen open for another try.
            @Override
            public void onError(String result) {
                ToastUtils.showShort("验证失败！");
            }

            @Override
            public void onFinish(boolean isSuccess) {
            }
        });
    }

    public final void onVerifySuccess() {
        ToastUtils.showShort("验证成功！");
        // 存储身份证号码到MMKV
        MMKV.defaultMMKV().encode("ID_CARD_NUMBER", idCardNumber);
        MMKV.defaultMMKV().encode("ANTI_BIRTHDAY", birthday);

        goToMain();
    }

    /**
     * With no stored teenager password, the teenager-mode entry screen opens; otherwise the
     * manager refreshes its state. Either way, this screen finishes.
     */
    public final void goToMain() {
        if (!ZenvaRioManager.getInstance().hasStoredTeenagerPassword()) {
            startActivity(new Intent(legacyActivityRef.get(), TeenagerModeEntryActivity.class));
        }else {
            ZenvaRioManager.getInstance().updateState();
        }
        finish();
    }

    public final boolean isValidIdCard(String idCard) {
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return false;
        }
        // 前17位须为数字，避免解析时抛出异常
        for (int i = 0; i < 17; i++) {
            char c = idCard.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
        }
        // 验证年份
        String yearString = idCard.substring(6, 10);
        int year = Integer.parseInt(yearString);
        if (year < 1900 || year > Calendar.getInstance().get(Calendar.YEAR)) {
            return false;
        }
        // 验证月份
        String monthString = idCard.substring(10, 12);
        int month = Integer.parseInt(monthString);
        if (month < 1 || month > 12) {
            return false;
        }
        // 验证日期
        String dayString = idCard.substring(12, 14);
        int day = Integer.parseInt(dayString);
        if (day < 1 || day > 31) {
            return false;
        }

        // 检查生日是否有效
        if (!isValidBirthday(yearString + monthString + dayString)) {
            return false;
        }

        // 按权重计算校验和，并与末位校验码比对
        char[] charArray = idCard.toUpperCase().toCharArray();
        int sum = 0;
        for (int i = 0; i < charArray.length; i++) {
            if (charArray[i] == 'X' && i == charArray.length - 1) break;
            if (charArray[i] < '0' || charArray[i] > '9') {
                return false;
            }
            if (i < charArray.length - 1) {
                sum += (charArray[i] - '0') * weights[i];
            }
        }
        return charArray[charArray.length - 1] == checkCodes[sum % 11];
    }

    /**
     * One weight per leading digit, 17 in all. checkCodes holds character codes, so each entry
     * compares directly with the char at index 17.
     */
    public final int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    public final int[] checkCodes = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Besides validating, a successful parse sets isAdult and the birthday field. A mismatched
     * length or a failed parse leaves both unchanged.
     */
    public final boolean isValidBirthday(String birthday) {
        if (birthday == null) {
            return false;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        if (birthday.trim().length() != dateFormat.toPattern().length()) {
            return false;
        }
        // Non-lenient parsing makes a date such as month 02, day 30 throw instead of rolling over
        // into the next month.
        dateFormat.setLenient(false);
        try {
            Date date = dateFormat.parse(birthday.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            // 检查是否满18岁
            calendar.add(Calendar.YEAR, 18); // 将出生日期加18年
            // Clearing the time of day makes adulthood begin at midnight at the start of the 18th
            // birthday, so the comparison with the current time works by day.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0); // 设置为0点0分0秒0毫秒，用于比较日期

            isAdult = System.currentTimeMillis() >= calendar.getTimeInMillis();
            this.birthday = birthday.trim();
        } catch (ParseException e) {
            return false;
        }
        return true;
    }
}
