// Stand-in for the GeTui push SDK (not served by any registry; push delivery can't be had here):
// the members the app calls. initialize gives this install a client id (kept across restarts);
// sendFeedbackMessage records the click feedback (task, message, action) so a run can read it.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private final List<String> feedback = Collections.synchronizedList(new ArrayList<>());

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        getClientid(context);
    }

    public String getClientid(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("getui_standin", Context.MODE_PRIVATE);
        String id = prefs.getString("cid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", id).apply();
        }
        return id;
    }

    /** Always accepted: "taskId|messageId|actionId" is recorded. */
    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        feedback.add(taskId + "|" + messageId + "|" + actionId);
        return true;
    }

    public List<String> getFeedbackMessages() {
        return new ArrayList<>(feedback);
    }
}
