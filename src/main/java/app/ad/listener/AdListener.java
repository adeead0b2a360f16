/*
 * Marker interface with no methods, extended by the full-screen and reward ad listeners.
 */
package app.ad.listener;

public interface AdListener {
}
