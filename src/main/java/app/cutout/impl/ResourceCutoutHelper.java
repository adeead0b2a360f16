/*
 * Detects a cutout by whether a string resource, found by a decoded name, type and package, exists
 * and is non-empty. When it does, the height comes from the cached default in DimensionUtils. The
 * resource lookup runs again on every call, including inside getHeight.
 */
package app.cutout.impl;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.Window;

import app.StringDecoder;
import app.cutout.device.DimensionUtils;
import app.notch.api.BaseNotchProvider;

public class ResourceCutoutHelper extends BaseNotchProvider {

    @Override
    public boolean isSupported(Window window) {
        boolean ret = false;
        if (null == window) {
            return ret;
        }
        try {
            Resources resources = window.getContext().getResources();
            int resourceId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            String resourceValue = null;
            // getIdentifier returns 0 when no such resource exists, so the string is read only for
            // a positive id.
            if (resourceId > 0) {
                resourceValue = resources.getString(resourceId);
            }
            // Any non-empty value counts as a cutout; its content is not inspected.
            if (null != resourceValue && !TextUtils.isEmpty(resourceValue)) {
                ret = true;
            }
        } catch (Exception e) {
        }
        return ret;
    }

    @Override
    public int getHeight(Window window) {
        // Returns 0 when the check fails, without touching the cached default height.
        if (!isSupported(window)) {
            return 0;
        }
        return DimensionUtils.getDefaultCutoutHeight(window.getContext());
    }

}
