// Stand-in for TopOn's ATAdInfo (ad SDK not rebuilt): what a shown placeholder ad reports.
package com.anythink.core.api;

import java.util.UUID;

public class ATAdInfo {

    private final String placementId;
    private final String showId = UUID.randomUUID().toString();

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    /** One id per show. */
    public String getShowId() {
        return showId;
    }

    /** No ad network fills the placeholder. */
    public int getNetworkFirmId() {
        return 0;
    }

    /** The placeholder earns nothing. */
    public double getEcpm() {
        return 0.0;
    }

    public String getNetworkPlacementId() {
        return placementId;
    }
}
