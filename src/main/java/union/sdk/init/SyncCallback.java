/*
 * Callback that CookieShareManager.syncCookies calls once when a sync ends.
 */
package union.sdk.init;

public interface SyncCallback {
    void onDone();
}
