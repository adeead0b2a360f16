/*
 * Single-method listener for a dismissal event, with no arguments and no result.
 */
package app.update.model;

public interface UpdateDismissListener {
    void onDismiss();
}
