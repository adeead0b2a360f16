/*
 * Final utility class with one static method, attach, that takes a BaseAdListener.
 */
package ad.callback;

final public class AdListenerHelper {
    public static void attach(BaseAdListener listener) {
    }
}
