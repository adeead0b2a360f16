package app.union.sdk.api;

/**
 * The game's account callback: a login with name, open id and token, a failed login with its
 * code, or a login the player left.
 */
public interface UserInfo {
    void onLogin(String name, String openId, String authToken);

    void onLogout(int code);

    void onCancel();
}
