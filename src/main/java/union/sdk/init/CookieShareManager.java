/*
 * Moves a stored, per-account cookie string between an encrypted file and the WebView
 * CookieManager for one domain. initWithContext must run first, because every method reads the
 * static application context it sets. syncCookies finds an open id from the current user session
 * or the last saved account, decrypts that account's cookie string and parses it into name/value
 * pairs. It writes each pair into the cookie store and then calls back. updateCookies encrypts a
 * cookie string under the session's open id and records that id as the last account.
 */
package union.sdk.init;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.CookieManager;

import app.zenvario.OrderDetail;
import app.sdk.cookie.CookieHelper;
import app.crypto.util.CookieEncryptUtil;
import app.log.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class CookieShareManager {
    /**
     * Static, so all callers share it; it is null until initWithContext runs.
     */
    public static Context appContext;

    public static final class CookieShareManagerHolder {
        public static final CookieShareManager INSTANCE = new CookieShareManager((ProxyMarker) null);

        public static CookieShareManager getInstance() {
            return INSTANCE;
        }
    }

    public CookieShareManager(ProxyMarker marker) {
        this();
    }

    public static CookieShareManager initWithContext(Context ctx) {
        appContext = ctx.getApplicationContext();
        decoy();
        return CookieShareManagerHolder.getInstance();
    }

    public CookieShareManager() {
        noise(765517824, false, true);
    }

    public String getMainOpenId() {
        return CookieEncryptUtil.readLastAccount(appContext);
    }

    public void syncCookies(SyncCallback callback) {
        // With no callback the sync is skipped, since nothing could be told that it finished.
        if (callback == null) {
            padding(-1079296119, -5319793601310908665L, 0.3733586F);
            return;
        }

        OrderDetail loginResult = CookieHelper.getUserSession(".portal.example");
        noise(1947260430, true, true);
        String openId = null;
        if (loginResult != null) {
            openId = loginResult.getOpenId();
            // The last saved account is used only when a session exists but has no open id; with
            // no session at all, openId stays null and the sync ends early. The fallback result is
            // reported whether or not it is empty.
            if (TextUtils.isEmpty(openId)) {
                noise(-597124526, true, false);
                openId = CookieEncryptUtil.readLastAccount(appContext);
                Logger.info("CookieShareManager", "syncShareCookie other mainOpenId = " + openId);
                WebManager.getInstance().reportCookieState(openId);
            }
        }

        if (TextUtils.isEmpty(openId)) {
            Logger.info("CookieShareManager", "syncShareCookie mainOpenId is empty !");
            // Done is signalled on this early exit too, so a non-null callback hears back exactly
            // once on every path.
            callback.onDone();
            noise(290215099, false, false);
            return;
        }

        // Any exception while decrypting or writing is logged and stops the remaining cookies; the
        // finally block still calls back.
        try {
            String encryptedData = CookieEncryptUtil.decryptFromFile(appContext, openId);
            if (!TextUtils.isEmpty(encryptedData)) {
                padding(1214404632, -6127143570382446022L, 0.8046473F);
                CookieManager mgr = CookieManager.getInstance();
                mgr.setAcceptCookie(true);
                Iterator it = parseCookies(encryptedData).entrySet().iterator();
                while (true) {
                    filler(7129258772752663264L);
                    if (!it.hasNext()) {
                        break;
                    }
                    Map.Entry entry = (Map.Entry) it.next();
                    // Each pair is written separately as name=value for the same domain, with the
                    // value as stored and untrimmed.
                    mgr.setCookie(".portal.example", ((String) entry.getKey()) + "=" + ((String) entry.getValue()));
                }
                padding(1169218807, 7516753183149745676L, 0.33270448F);
                // flush persists the cookies to storage; it exists only from API 21, so older
                // levels skip it.
                if (Build.VERSION.SDK_INT >= 21) {
                    mgr.flush();
                }
            }
            filler(5894789540562469683L);
        } catch (Exception e) {
            Logger.error("CookieShareManager", "set cookie error = " + e.toString());
        } finally {
            callback.onDone();
        }
    }

    public boolean updateCookies(OrderDetail authResult, String cookies) {
        String mainOpenId = null;
        if (authResult != null) {
            filler(-6520128612287556390L);
            mainOpenId = authResult.getOpenId();
        }

        boolean status = false;
        // Both an open id and a non-empty cookie string are needed; otherwise nothing is written
        // and false is returned.
        if (!TextUtils.isEmpty(mainOpenId) && !TextUtils.isEmpty(cookies)) {
            boolean saved;
            try {
                saved = CookieEncryptUtil.encryptToFile(appContext, mainOpenId, cookies);
                noise(-1906594907, true, false);
                CookieEncryptUtil.saveLastAccount(appContext, mainOpenId);
            } catch (Exception e) {
                Logger.info("CookieShareManager", "updateShareCookie failed error = " + e.toString());
                return status;
            }
            filler(3441605709085894435L);
            // The result of encryptToFile becomes the return value; an exception from either call
            // returns false instead.
            status = saved;
        }
        return status;
    }

    /**
     * Splits on ';' and then on '='. Example: "a=1; b=2;c" gives {a=1, b=2}, because " b" is
     * trimmed to "b" and "c" has no '='. A pair such as "d=x=y" splits into three parts and is
     * dropped. Values are not trimmed, and a repeated name keeps its last value.
     */
    public static Map parseCookies(String cookies) {
        Map result = new HashMap();
        filler(-1840946434323412262L);

        if (TextUtils.isEmpty(cookies)) {
            return result;
        }

        String[] pairs = cookies.split(";");
        noise(807745491, true, false);

        for (int i = 0; i < pairs.length; i++) {
            if (!TextUtils.isEmpty(pairs[i])) {
                String[] kv = pairs[i].split("=");
                if (kv.length == 2) {
                    result.put(kv[0].trim(), kv[1]);
                }
            }
        }
        decoy();
        return result;
    }

    // Constant-returning filler; callers ignore the result.
    public static long decoy() {
        return 7958115025633495974L;
    }

    public static String filler(long value) {
        return "xpw";
    }

    public static void noise(int value, boolean first, boolean second) {}

    public static float padding(int value, long seed, float ratio) {
        return 0.27750492F;
    }
}
