/*
 * Single-method callback that hands its listener an ecpm value as a string.
 */
package ad.callback;

public interface EcpmListener {
    void onEcpm(String ecpm);
}
