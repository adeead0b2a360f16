// Stand-in for the WeChat app (package com.tencent.mm), which can't be had here: the screen its
// open SDK sends an app's requests to (MMessageActV2.MM_MSG_ENTRY_CLASS_NAME). It reads the request
// from the SDK's own Bundle form (BaseReq.fromBundle; the app id from "weixin://sendreq?appid=…"),
// asks the user as WeChat does - an auth request "允许" / "拒绝", a share "发送" - and answers the
// asking app's <package>.wxapi.WXEntryActivity with a response made from the request (the SDK's
// BaseResp.toBundle, sent by the SDK's MMessageActV2 with WeChat's token key). The back key is the
// user's cancel. The auth code is a one-time code.
// Tests install it as the com.tencent.mm package (README: stubs/).
package com.tencent.mm.plugin.base.stub;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.UUID;

public class WXEntryActivity extends Activity {

    /** The SDK's check that an intent came from WeChat (WXApiImplComm.isIntentFromWx). */
    static final String TOKEN_KEY = "wx_token_key";
    static final String TOKEN = "com.tencent.mm.openapi.token";
    /** Set by the mini program screen: the response goes back without asking. */
    static final String EXTRA_RESPONSE = "standin_response";

    private String appPackage;
    private String appId;
    private Bundle request;
    private BaseResp pending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
        appPackage = request.getString("_mmessage_appPackage");
        appId = appIdOf(request.getString("_mmessage_content"));
        int type = request.getInt("_wxapi_command_type");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        TextView text = new TextView(this);
        page.addView(text);
        if (type == 1) {
            SendAuth.Req req = new SendAuth.Req(request);
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            resp.state = req.state;
            pending = resp;
            text.setText("申请获得你的公开信息（昵称、头像）\n" + appPackage);
            page.addView(button("允许", () -> {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                resp.code = authCode();
                resp.authResult = true;
                resp.lang = "zh_CN";
                resp.country = "CN";
                reply(resp);
            }));
            page.addView(button("拒绝", () -> {
                resp.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
                reply(resp);
            }));
        } else if (type == 2) {
            SendMessageToWX.Req req = new SendMessageToWX.Req(request);
            SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
            resp.transaction = req.transaction;
            resp.openId = req.openId;
            pending = resp;
            text.setText(req.message == null ? "" : req.message.title);
            page.addView(button("发送", () -> {
                resp.errCode = BaseResp.ErrCode.ERR_OK;
                reply(resp);
            }));
        } else {
            // a request this stand-in doesn't take: nothing goes back
            text.setText("不支持的请求");
        }
        setContentView(page);
    }

    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (pending != null) {
            pending.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            reply(pending);
        } else {
            finish();
        }
    }

    private Button button(String label, Runnable action) {
        Button b = new Button(this);
        b.setText(label);
        b.setOnClickListener(v -> action.run());
        return b;
    }

    private void reply(BaseResp resp) {
        pending = null;
        send(this, appPackage, appId, resp);
        finish();
    }

    /** Sends the response to the app's WXEntryActivity in the SDK's own form. */
    static void send(Context context, String appPackage, String appId, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(TOKEN_KEY, TOKEN);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = appPackage;
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + appId;
        MMessageActV2.send(context, args);
    }

    /** The mini program's answer when the user goes back to the app from it (type 19). */
    static WXLaunchMiniProgram.Resp miniProgramReturn(String extMsg) {
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.extMsg = extMsg;
        return resp;
    }

    static String appIdOf(String content) {
        return content == null ? "" : String.valueOf(Uri.parse(content).getQueryParameter("appid"));
    }

    /** A one-time code for this request. */
    static String authCode() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
