/*
 * Declares the notifications a bottom sheet sends about itself and its coordinator children:
 * slide, hide, toggle, settle, scroll state and position. It also inherits every method of
 * LayoutCallback, SlideCallback and StateCallback.
 */
package app.behavior.callback;

import app.behavior.api.CoordinatorChild;
import app.behavior.api.SheetView;

public interface BottomSheetCallback extends LayoutCallback, SlideCallback, StateCallback {
    void onSlide(SheetView sheet, int offset, int margin);

    void onChildSlide(CoordinatorChild child, int top, int left);

    void onHiddenChanged(CoordinatorChild child, boolean isHidden);

    void onToggle(SheetView sheet, boolean isToggled);

    void onSettle(SheetView sheet, int state, int type);

    void onScrollState(SheetView sheet, boolean canScroll, float factor, int offset1, int offset2, int state);

    void onChildScrollState(CoordinatorChild child, boolean canScroll, float factor, int offset1, int offset2, int state);

    void onPosition(CoordinatorChild child, int top, int left);
}
