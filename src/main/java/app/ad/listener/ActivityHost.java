/*
 * Declares a host that reports keyed integer events and exposes its activity and fragment.
 */
package app.ad.listener;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public interface ActivityHost {
    void reportEvent(String methodKey, int value);

    Activity getActivity3();
    
    Fragment getFragment();
}
