package lib.ads.client.module.ui.popup;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.StringDecoder;
import app.ad.loader.helper.AdLoadHelper;
import app.client.sdk.ads.data.model.AdPopupInfo;
import app.hub.DisplayUtils;

/**
 * 体验弹窗：标题与三行说明，顶部按钮（isVideo 为 1 时先播激励视频），关闭按钮按配置延时出现。
 */
public class ExpPopupActivity extends Activity {
    public AdPopupInfo info;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        info = (AdPopupInfo) getIntent().getSerializableExtra(StringDecoder.decode(new byte[0], new byte[0]));
        if (info == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dpToPx(this, 16);
        root.setPadding(padding, padding, padding, padding);
        for (String text : new String[]{info.title, info.text1, info.text2, info.text3}) {
            if (!TextUtils.isEmpty(text)) {
                TextView line = new TextView(this);
                line.setTextColor(Color.BLACK);
                line.setText(text);
                root.addView(line);
            }
        }
        if (info.topButtonInfo != null) {
            Button top = new Button(this);
            top.setText(info.topButtonInfo.text);
            top.setOnClickListener(v -> onTopButton());
            root.addView(top);
        }
        if (info.closeButton == null || info.closeButton.visible == 1) {
            Button close = new Button(this);
            close.setText("关闭");
            close.setOnClickListener(v -> finish());
            int delay = info.closeButton == null ? 0 : info.closeButton.time;
            if (delay > 0) {
                close.setVisibility(View.INVISIBLE);
                root.postDelayed(() -> close.setVisibility(View.VISIBLE), delay * 1000L);
            }
            root.addView(close);
        }
        setContentView(root);
    }

    private void onTopButton() {
        if (info.topButtonInfo.isVideo == 1 && !TextUtils.isEmpty(info.adCode)) {
            AdLoadHelper.loadRewardedVideo(this, info.adCode, (success, alert) -> finish());
        } else {
            finish();
        }
    }
}
