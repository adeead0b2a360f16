package app.dialog2.callback;

/**
 * A listener that CallbackRegistry keeps under its key.
 */
public interface ListenerItem {
    String getKey();
}
