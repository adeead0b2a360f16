package app.bridge.core;

/**
 * Registers channel handlers on the script side and sends messages to it.
 */
public interface ScriptBridge {
    void registerListener(String name, ResponseCallback handler);

    void dispatchToScript(String name, String args);
}
