// Stand-in for the Pangle/CSJ constants (com.bytedance.sdk.openadsdk.TTAdConstant) the code reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    /** The placeholder ads open no app download: they report this type. */
    static final int INTERACTION_TYPE_LANDING_PAGE = 3;

    private TTAdConstant() {
    }
}
