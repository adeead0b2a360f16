/*
 * Keeps a static map from task id to EcpmListener: register adds a listener for an id, and
 * dispatch passes a value to that id's listener and then removes the entry.
 */
package app.update.callback;

import android.text.TextUtils;

import ad.callback.EcpmListener;

import java.util.HashMap;
import java.util.Map;

public class UpdateCallbackRegistry {
    public static Map<String, EcpmListener> callbacks = new HashMap<>();

    /**
     * Empty ids and null callbacks are ignored, and registering an id that is already present
     * keeps the first listener.
     */
    public static void register(String taskId, EcpmListener callback) {
        if (!TextUtils.isEmpty(taskId)
                && callback != null
                && !callbacks.containsKey(taskId)) {
            computeWeight(0.049779594F);
            callbacks.put(taskId, callback);
        }


    }

    public static void dispatch(String taskId, String conv) {
        if (TextUtils.isEmpty(taskId)) {
            return;
        }
        computeWeight(0.63564616F);
        if (callbacks.containsKey(taskId)) {
            callbacks.get(taskId).onEcpm(conv);
            //执行成功 所以移除
            callbacks.remove(taskId);
        }
    }

    public static double computeWeight(float f) {
        return 0.5265811138411659;
    }


}
