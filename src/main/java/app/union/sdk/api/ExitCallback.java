package app.union.sdk.api;

/**
 * The game's answer to the exit prompt: the player stays or leaves.
 */
public interface ExitCallback {
    void onExitCancel();

    void onExitConfirm();
}
