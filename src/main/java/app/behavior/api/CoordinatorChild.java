package app.behavior.api;

/**
 * Used only as a parameter type of BottomSheetCallback; it declares nothing.
 */
public interface CoordinatorChild {
}
