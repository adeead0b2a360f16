// Stand-in for the vivo union SDK's MiitHelper (device ids of the MSA library; a device is not
// rebuilt): the id listener a_2 and the ids holder b_2 (obfuscated names as the code uses them).
package com.vivo.unionsdk.utils;

import android.content.Context;

public class MiitHelper {

    private final a_2 listener;

    public MiitHelper(a_2 listener) {
        this.listener = listener;
    }

    /** Loads the MSA library; there is none on this host, so nothing is loaded. */
    public static void initMiitLibrary() {
    }

    /**
     * Reports the ids to the listener (on a worker thread): this host has only the OAID, which the
     * OAID stand-in keeps for the install.
     */
    public void getDeviceIds(Context context) {
        oaid.OaidHelper.requestOaid(context, new oaid.OaidCallback() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                listener.a(new b_2("", oaid, ""));
            }

            @Override
            public void onOAIDGetError(Exception e) {
                listener.a(new b_2("", "", ""));
            }
        });
    }

    /** Told the device ids once they are known. */
    public interface a_2 {
        void a(b_2 ids);
    }

    /** The device ids: VAID, OAID and AAID, each possibly empty. */
    public static class b_2 {
        private final String vaid;
        private final String oaid;
        private final String aaid;

        public b_2(String vaid, String oaid, String aaid) {
            this.vaid = vaid;
            this.oaid = oaid;
            this.aaid = aaid;
        }

        public String getVaid() {
            return vaid;
        }

        public String getOaid() {
            return oaid;
        }

        public String getAaid() {
            return aaid;
        }
    }
}
