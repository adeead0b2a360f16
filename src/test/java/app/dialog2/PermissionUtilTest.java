/*
 * Checks the three results of PermissionUtil.checkPermission: -1 when the permission is missing, 1
 * once it is granted and 0 for a null activity.
 */
package app.dialog2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionUtilTest {
    @Test
    public void asksForAMissingPermissionAndReportsAGrantedOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // A missing permission also triggers a request under the given code, which the shadow
        // activity records.
        assertEquals(-1, PermissionUtil.checkPermission(9527, activity, PermissionUtil.defaultTag));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(9527, request.requestCode);
        // defaultTag is itself the permission name, and it is the only one requested.
        assertArrayEquals(new String[]{PermissionUtil.defaultTag}, request.requestedPermissions);

        shadowOf(activity.getApplication()).grantPermissions(PermissionUtil.defaultTag);
        assertEquals(1, PermissionUtil.checkPermission(9527, activity, PermissionUtil.defaultTag));
        // A null activity gives 0 even though the permission is now granted.
        assertEquals(0, PermissionUtil.checkPermission(9527, null, PermissionUtil.defaultTag));
    }
}
