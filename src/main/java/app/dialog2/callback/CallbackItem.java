package app.dialog2.callback;

/**
 * A callback that CallbackRegistry keeps under its key.
 */
public interface CallbackItem {
    String getKey();
}
