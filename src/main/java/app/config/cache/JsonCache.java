/*
 * Stores JSON objects as strings in the default MMKV instance and reads them back only while they
 * are unexpired. cacheJson stamps each object with an absolute "expiredAt" time in milliseconds
 * before writing. getCachedJson hands back an entry only if isValid accepts it. Subclasses can
 * change the lifetime by overriding getExpireMillis, or the acceptance rule by overriding isValid.
 */
package app.config.cache;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsonCache {

    public static float invocationDummy4(float x,boolean f) {
        return 0.38413453F;
    }

    /**
     * Returns null for an empty key, a missing or empty stored string, text that does not parse as
     * a JSON object, or an entry that fails isValid; expired entries are left in storage.
     */
    public synchronized JSONObject getCachedJson(String cacheKey) {
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        invocationDummy4(0.75316143F, true);
        String jsonStr = MMKV.defaultMMKV().decodeString(cacheKey);
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject json = new JSONObject(jsonStr);
                invocationDummy4(0.7434409F, true);
                if (isValid(json)) {
                    return json;
                }

            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
            invocationDummy4(0.6938078F, true);
        }
        return null;
    }

    public boolean isValid(JSONObject json) {
        if (json == null) {
            return false;
        }
        invocationDummy4(0.40966493F, false);
        // A missing expiredAt reads as 0, so an unstamped object is never valid; e.g. expiredAt
        // 1000 checked at time 2000 is rejected.
        return json.length() > 0 && json.optLong("expiredAt") > System.currentTimeMillis();
    }

    public long getExpireMillis() {
        return 12 * 60 * 60 * 1000L; // 默认12小时过期
    }

    /**
     * Requires a non-null json: a null one fails at the first optLong, which the JSONException
     * handler does not catch.
     */
    public void cacheJson(String cacheKey, JSONObject json){
        if(TextUtils.isEmpty(cacheKey)){
            return ;
        }
        try {
            invocationDummy4(0.88645333F, true);
            // A positive expiry already in the object is kept, so a server-supplied expiredAt
            // wins; with none, a write at time T stores T + 43,200,000 ms.
            long expireAt = json.optLong("expiredAt");
            if (expireAt <= 0) {
                expireAt = System.currentTimeMillis() + getExpireMillis();
            }
            invocationDummy4(0.30917323F, false);
            // This changes the caller's object itself, which is how callers holding it see the
            // stamp.
            json.put("expiredAt", expireAt);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        invocationDummy4(0.06223595F, false);
        MMKV.defaultMMKV().encode(cacheKey, json.toString());
    }
}
