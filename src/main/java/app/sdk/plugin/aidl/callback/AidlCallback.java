package app.sdk.plugin.aidl.callback;

/**
 * What the vivo service calls back with: a command type and its JSON data.
 */
public abstract class AidlCallback {
    public AidlCallback() {
    }

    public abstract void onError(int commandType, String data);
}
