/*
 * Signals a load outcome: success with no data, or an error with a code and message.
 */
package app.ad.listener;

public interface LoadCallback {
    void onSuccess();
    
    void onError(int code, String message);
}
