/*
 * Decides whether an Activity is accepted and assigns it a priority.
 */
package app.ui;

import android.app.Activity;

public interface ActivityFilter {

    boolean accepts(Activity activity);

    int priority(Activity activity);
}
