// Stand-in for the vivo ads SDK's ad error (obfuscated name as the code uses it; ad SDK not rebuilt).
package b.q.e.n.c;

public class b_2 {

    private final int code;
    private final String msg;

    public b_2(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /** Error code. */
    public int a() {
        return code;
    }

    /** Error message. */
    public String b() {
        return msg;
    }

    /** The error every load of a position without an id ends in. */
    public static b_2 noPosId() {
        return new b_2(40100, "position id is empty");
    }
}
