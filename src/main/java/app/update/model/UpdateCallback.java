/*
 * Receives update events as either a text message or a boolean flag; DefaultUpdateCallback
 * implements it.
 */
package app.update.model;

public interface UpdateCallback {

    void onMessage(String message);

    /**
     * 标志位
     */
    void onFlag(boolean flag);

}
