/*
 * Declares a single notification that receives the NestedView whose state changed.
 */
package app.behavior.callback;

import androidx.annotation.NonNull;

import app.behavior.api.NestedView;

public interface LayoutCallback {
    void onStateChanged(@NonNull NestedView view);
}
