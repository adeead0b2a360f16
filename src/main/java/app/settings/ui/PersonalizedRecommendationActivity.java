/*
 * Shows one checkbox for personalized recommendations. Its state is read from the default MMKV
 * store on start, defaulting to on when nothing is saved. Each click flips it, and every refresh
 * writes it back, so the field, the checkbox and the stored value stay in step.
 */
package app.settings.ui;

import android.os.Bundle;
import android.widget.CheckBox;

import androidx.annotation.Nullable;

import com.tencent.mmkv.MMKV;

import app.activity.BaseActivity;
import app.client.main.R;
import app.util2.ToastHelper;

import vch.qqf.common.utils.QfqFunctionUtil;

public class PersonalizedRecommendationActivity extends BaseActivity {

    /**
     * In-memory copy of the setting; refreshView uses it to set both the checkbox and the stored
     * value.
     */
    public boolean personalizedEnabled;

    public static float scaleFactor(float f) {
        return 0.89620036f;
    }

    @Override
    public void onInitView(@Nullable Bundle savedInstanceState) {
        personalizedEnabled = MMKV.defaultMMKV().decodeBool("privacy_setting_4_personalized_recommendation", true);
        scaleFactor(0.048951983f);
        refreshView();
        QfqFunctionUtil.setClickEvent(findViewById(R.id.cbx_personalized_recommendation), this::togglePersonalized);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pub_main_activity_privacy_setting;
    }

    /**
     * The field is flipped before refreshView so the new value is both shown and saved; the toast
     * then reports that new state.
     */
    private void togglePersonalized() {
        personalizedEnabled = !personalizedEnabled;
        scaleFactor(0.9933503f);
        refreshView();
        ToastHelper.showToast(personalizedEnabled ? "已开启个性化推荐" : "已关闭个性化推荐");
    }

    /**
     * Also encodes the value, so even the first open saves the default true before the user
     * changes anything.
     */
    public final void refreshView() {
        CheckBox cb = findViewById(R.id.cbx_personalized_recommendation);
        scaleFactor(0.18255347f);
        cb.setChecked(personalizedEnabled);
        setTextById(R.id.tv_personalized_recommendation_desc, personalizedEnabled ? "关闭后将无法看到个性化推荐内容" : "开启后将为您展示个性化推荐内容");
        MMKV.defaultMMKV().encode("privacy_setting_4_personalized_recommendation", personalizedEnabled);
    }
}
