// Stand-in for the vivo union SDK's MiitHelper (device ids of the MSA library; a device is not
// rebuilt): the id listener a_2 and the ids holder b_2 (obfuscated names as the code uses them).
package com.vivo.unionsdk.utils;

public class MiitHelper {

    /** Loads the MSA library; there is none on this host, so nothing is loaded. */
    public static void initMiitLibrary() {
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
