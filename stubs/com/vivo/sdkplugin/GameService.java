// Stand-in for the vivo game service app (com.vivo.sdkplugin), which the union SDK binds and which
// can't be had here (sign-in and billing are not rebuilt): it answers the SDK's commands through
// the callback they came with and delivers its own commands (type + JSON) through the callback the
// SDK registered. It knows the "authentic" command, answers the paid-game query unpaid (-500) and
// every payment unpaid, signs in its one account (made once per install and kept in its own
// preferences), and confirms the exit prompt. It runs in this process: bind it by handing it to
// the binding, as the service app's onBind would.
package com.vivo.sdkplugin;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.sdk.plugin.aidl.callback.AidlCallback;
import plugin.aidl.AccountCallback;
import plugin.aidl.SinglePayCallback;
import union.sdk.plugin.aidl.IRemoteService;

public class GameService extends IRemoteService.Stub {
    /** Whether the player bought the game; stays false outside tests. */
    public boolean paid;
    /** The result code of the purchase orders it makes ("0": made). */
    public String orderResultCode = "0";
    /** The commands it got, as "type:data". */
    public final List<String> received = new ArrayList<>();
    public final Map<String, AidlCallback> callbacks = new HashMap<>();
    private final SharedPreferences account;

    public GameService(Context context) {
        account = context.getSharedPreferences("game_service_standin", Context.MODE_PRIVATE);
    }

    /** Sends a command of its own to the game's registered callback. */
    public void deliver(String packageName, int commandType, String data) {
        AidlCallback callback = callbacks.get(packageName);
        if (callback != null) {
            callback.onError(commandType, data);
        }
    }

    @Override
    public void sendCommand(String request, AidlCallback callback, String packageName, int sdkVersion) {
        try {
            JSONObject command = new JSONObject(request);
            int type = command.getInt("commandType");
            JSONObject data = new JSONObject(command.optString("data", "{}"));
            received.add(type + ":" + data);
            if (type == 50201) {
                JSONObject answer = new JSONObject()
                        .put("authenticOriginCode", paid ? "0" : "-500")
                        .put("authenticResultCode", paid ? "0" : "-500");
                callback.onError(50202, answer.toString());
            } else if (type == 50203) {
                JSONObject order = new JSONObject()
                        .put("resultCode", orderResultCode)
                        .put("appId", data.optString("appId"))
                        .put("cpOrderNumber", "game-" + System.currentTimeMillis())
                        .put("productName", packageName)
                        .put("productDesc", packageName)
                        .put("orderAmount", "600");
                callback.onError(50203, order.toString());
            }
        } catch (JSONException e) {
            received.add("unreadable:" + request);
        }
    }

    @Override
    public boolean checkCommand(String command, String packageName, String extra) {
        return "authentic".equals(command);
    }

    @Override
    public void registerCallback(String packageName, AidlCallback callback) {
        callbacks.put(packageName, callback);
    }

    @Override
    public void login(String packageName, AccountCallback callback) {
        String openId;
        synchronized (account) {
            openId = account.getString("openid", null);
            if (openId == null) {
                openId = UUID.randomUUID().toString().replace("-", "");
                account.edit().putString("openid", openId).commit();
            }
        }
        // a new auth token for each sign-in; the nickname is the account's own
        callback.onLogin(UUID.randomUUID().toString(), openId, "vivo" + openId.substring(0, 6));
        callback.onComplete();
    }

    @Override
    public void pay(String packageName, String order, SinglePayCallback callback) {
        try {
            JSONObject o = new JSONObject(order);
            callback.onSinglePayResult(o.optString("cpOrderNumber"), paid, o.optString("productName"),
                    o.optString("orderAmount"), null);
        } catch (JSONException e) {
            callback.onSinglePayResult(null, false, null, null, null);
        }
    }

    @Override
    public void exit(String packageName) {
        deliver(packageName, 20005, "{\"exit_type\":\"union_exit_confirm\",\"client_pkgname\":\"" + packageName + "\"}");
    }
}
