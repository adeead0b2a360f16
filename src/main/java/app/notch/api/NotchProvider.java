/*
 * Contract for checking whether a window has a notch and for getting that notch's height.
 */
package app.notch.api;

import android.view.Window;

public interface NotchProvider {

    boolean isSupported(Window win);


    int getHeight(Window win);
}
