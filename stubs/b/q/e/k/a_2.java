// Stand-in for the vivo ads SDK's back-url info (obfuscated name as the code uses it; ad SDK not
// rebuilt): where a landing page returns to.
package b.q.e.k;

public class a_2 {

    public final String backUrl;
    public final String btnName;

    public a_2(String backUrl, String btnName) {
        this.backUrl = backUrl;
        this.btnName = btnName;
    }
}
