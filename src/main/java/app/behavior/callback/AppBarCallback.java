package app.behavior.callback;

/**
 * Told on every AppBarLayout offset change whether the bar is fully expanded and whether it is
 * fully collapsed.
 */
public interface AppBarCallback {
    void onAppBarStateChanged(boolean expanded, boolean collapsed);
}
