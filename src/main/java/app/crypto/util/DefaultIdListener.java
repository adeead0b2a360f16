/*
 * Listener that hands each ids object it receives through a to DeviceIdUtils.updateIds and does
 * nothing further.
 */
package app.crypto.util;

import com.vivo.unionsdk.utils.MiitHelper;

public final class DefaultIdListener implements MiitHelper.a_2 {

    @Override
    public void a(MiitHelper.b_2 ids) {
        DeviceIdUtils.updateIds(ids);
        isSupported();
    }

    public static boolean isSupported() {
        return false;
    }
}
