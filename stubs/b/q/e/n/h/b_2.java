// Stand-in for the vivo ads SDK's splash listener (obfuscated name as the code uses it; ad SDK not
// rebuilt).
package b.q.e.n.h;

import android.view.View;

public interface b_2 {
    void onAdShow();

    /** Load failed. */
    void a(b.q.e.n.c.b_2 error);

    void onAdClick();

    void onAdTimeOver();

    void onAdSkip();

    /** The ad's view is ready to be put on screen. */
    void b(View view);
}
