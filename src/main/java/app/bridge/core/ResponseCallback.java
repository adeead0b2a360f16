package app.bridge.core;

/**
 * Receives the string result of a script or native call.
 */
public interface ResponseCallback {
    void onResult(String args);
}
