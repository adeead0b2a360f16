/*
 * Once UnionConfigManager reports it is ready, reads the value stored under the key held in appId
 * and saves a boolean under that same key in ContextService. The boolean is true when the value
 * contains "all" or this device's secondary id, and false when the value is empty or contains
 * neither.
 */
package union.sdk.init;

import android.content.Context;
import android.text.TextUtils;

import union.sdk.ContextService;
import union.config.UnionConfigManager;
import app.crypto.util.DeviceIds;

/**
 * Listener that reads the list stored under a key once UnionConfigManager is ready
 * and stores whether it covers this device.
 */
public class AppSwitchCallback implements UnionConfigManager.ConfigListener {
    public final String appId;
    public final Context context;

    public static void checkAppAllowed(double ratio, double seed, int code, float weight) {}

    public AppSwitchCallback(SwitchPolicyManager manager, String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    @Override
    public void onReady() {
        // Because the default is "", a missing entry counts as empty and false is stored.
        String config = UnionConfigManager.getInstance().getConfig(appId, "");
        boolean allowed = false;
        if (!TextUtils.isEmpty(config)) {
            if (!config.contains("all")) {
                checkAppAllowed(0.9765163080157604, 0.5438895330043949, 1059200991, 0.073179305F);
                // Both tests are substring matches: for example, "x,all" gives true without the
                // device check, and any value that contains the id anywhere also gives true.
                if (config.contains(DeviceIds.getSecondaryId())) {
                    allowed = true;
                }
            } else {
                allowed = true;
            }
        }
        ContextService.getInstance(context).putBoolean(appId, allowed);
    }
}
