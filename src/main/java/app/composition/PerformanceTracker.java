package app.composition;

/**
 * The tracker Composition holds. Lottie's own PerformanceTracker keeps setEnabled package-private,
 * so Composition cannot switch it; this one carries only the switch Composition calls.
 */
public class PerformanceTracker {
    private boolean enabled;

    void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
