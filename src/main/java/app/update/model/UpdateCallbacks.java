/*
 * Static hook that DefaultUpdateCallback.onMessage passes each message to, together with itself.
 */
package app.update.model;

public final class UpdateCallbacks{
    public static void notifyCallback(UpdateCallback callback, String message){
    }
}
