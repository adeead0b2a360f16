/*
 * Runnable whose run does nothing; AuthenticManager's holder passes a null of this type to pick a
 * constructor.
 */
package union.sdk.init;

public class IdleTask implements Runnable {
    @Override
    public void run() {
    }
}
