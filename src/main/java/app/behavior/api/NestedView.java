package app.behavior.api;

/**
 * The scrolling layout a CoordinatorParams hands out.
 */
public interface NestedView {
    void setNestedScrollEnabled(boolean enabled);
}
