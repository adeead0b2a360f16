// Stand-in for the GroMore fallback network request (com.bytedance.msdk.api.v2.GMNetworkRequestInfo): the network and code id that serve a splash while the mediation config is missing.
package com.bytedance.msdk.api.v2;

public class GMNetworkRequestInfo {
    private final String adNetworkName;
    private final String codeId;

    protected GMNetworkRequestInfo(String adNetworkName, String codeId) {
        this.adNetworkName = adNetworkName;
        this.codeId = codeId;
    }

    public String getAdNetworkName() {
        return adNetworkName;
    }

    public String getCodeId() {
        return codeId;
    }
}
