package app.behavior.callback;

/**
 * A super-interface of BottomSheetCallback; it declares nothing of its own.
 */
public interface StateCallback {
}
