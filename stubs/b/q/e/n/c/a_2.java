// Stand-in for the vivo ads SDK's ad request params and their builder a_3 (obfuscated names as the
// code uses them; ad SDK not rebuilt).
package b.q.e.n.c;

public class a_2 {

    public final String posId;
    public final b.q.e.k.a_2 backUrlInfo;
    public final int fetchTimeoutMs;
    public final String appTitle;
    public final String appDesc;
    public final int orientation;

    a_2(a_3 b) {
        posId = b.posId;
        backUrlInfo = b.backUrlInfo;
        fetchTimeoutMs = b.fetchTimeoutMs;
        appTitle = b.appTitle;
        appDesc = b.appDesc;
        orientation = b.orientation;
    }

    public static class a_3 {
        private final String posId;
        private b.q.e.k.a_2 backUrlInfo;
        private int fetchTimeoutMs;
        private String appTitle;
        private String appDesc;
        private int orientation;

        public a_3(String posId) {
            this.posId = posId;
        }

        /** Back-url info. */
        public a_3 r(b.q.e.k.a_2 info) {
            backUrlInfo = info;
            return this;
        }

        /** Fetch timeout in ms. */
        public a_3 s(int ms) {
            fetchTimeoutMs = ms;
            return this;
        }

        /** App title shown with the ad. */
        public a_3 q(String title) {
            appTitle = title;
            return this;
        }

        /** App description shown with the ad. */
        public a_3 p(String desc) {
            appDesc = desc;
            return this;
        }

        /** Orientation. */
        public a_3 t(int orientation) {
            this.orientation = orientation;
            return this;
        }

        /** Builds the params. */
        public a_2 o() {
            return new a_2(this);
        }
    }
}
