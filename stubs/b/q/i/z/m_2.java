// Stand-in for the vivo union SDK's init config (obfuscated name as the code uses it; sign-in service
// not rebuilt).
package b.q.i.z;

public class m_2 {

    boolean privacyAgreed;

    /** Whether the user accepted the privacy terms. */
    public void g(boolean agreed) {
        privacyAgreed = agreed;
    }
}
