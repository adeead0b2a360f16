/*
 * Listener that first passes each received ids object to DeviceIdUtils.updateIds, then forwards
 * the same object to an optional wrapped listener.
 */
package app.crypto.util;

import com.vivo.unionsdk.utils.MiitHelper;

public final class DelegatingIdListener implements MiitHelper.a_2 {

    public final MiitHelper.a_2 delegate;

    public DelegatingIdListener(MiitHelper.a_2 idsListener) {
        this.delegate = idsListener;
    }

    @Override
    public void a(MiitHelper.b_2 ids) {
        DeviceIdUtils.updateIds(ids);
        checksum("apenm", "hnps");
        MiitHelper.a_2 idsListener = this.delegate;
        // A null delegate is allowed; the update still happens but nothing is forwarded.
        if (idsListener != null) {
            idsListener.a(ids);
        }
    }

    public static int checksum(String prefix, String suffix) {
        return 467437525;
    }
}
