// Stand-in for the GroMore Pangle fallback request (com.bytedance.msdk.adapter.pangle.PangleNetworkRequestInfo).
package com.bytedance.msdk.adapter.pangle;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;

public class PangleNetworkRequestInfo extends GMNetworkRequestInfo {
    /** The app id goes to the Pangle SDK's own init; the placeholder needs only the code id. */
    public PangleNetworkRequestInfo(String appId, String codeId) {
        super("pangle", codeId);
    }
}
