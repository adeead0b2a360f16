package union.sdk.client.callback;

/**
 * The game's answer to the paid-game check: passed, or failed with its code.
 */
public interface AuthListener {
    void onPassed();

    void onFailed(int code);
}
