// Stand-in for the WeChat app (package com.tencent.mm): a mini program opened for an app through
// WXCommProvider. It shows the mini program's name and page; "返回APP" is the mini program's way back
// to the app that opened it, which WeChat answers with a WXLaunchMiniProgram.Resp (type 19, the ext
// message being the mini program's reply, here its page's query) to the app's WXEntryActivity. The
// back key leaves the mini program without an answer. Tests install it as part of com.tencent.mm.
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MiniProgramActivity extends Activity {

    static final String APP_ID = "appId";
    static final String USER_NAME = "userName";
    static final String PATH = "path";
    static final String CALLER = "caller";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = String.valueOf(getIntent().getStringExtra(PATH));
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        text.setText(getIntent().getStringExtra(USER_NAME) + "\n" + path);
        page.addView(text);
        Button back = new Button(this);
        back.setText("返回APP");
        back.setOnClickListener(v -> {
            WXEntryActivity.send(this, getIntent().getStringExtra(CALLER), getIntent().getStringExtra(APP_ID),
                    WXEntryActivity.miniProgramReturn(Uri.parse("wx://" + path).getQuery()));
            finish();
        });
        page.addView(back);
        setContentView(page);
    }
}
