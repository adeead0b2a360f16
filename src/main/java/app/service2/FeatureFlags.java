/*
 * Exposes a debug switch and a channel string for the app.
 */
package app.service2;

public interface FeatureFlags {

    boolean isDebug();

    String getChannel();
}
