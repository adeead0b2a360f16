// Stand-in for the vivo ads SDK's reward-video listener (obfuscated name as the code uses it; ad SDK
// not rebuilt).
package b.q.e.n.g;

public interface b_2 {
    void onAdReady();

    void onAdShow();

    void onAdClick();

    void onAdClose();

    void onRewardVerify();

    /** Load failed. */
    void a(b.q.e.n.c.b_2 error);
}
