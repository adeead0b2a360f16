// Stand-in for TopOn's AdError (ad SDK not rebuilt).
package com.anythink.core.api;

public class AdError {

    private final String code;
    private final String desc;

    public AdError(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getFullErrorInfo() {
        return "code[ " + code + " ], desc[ " + desc + " ]";
    }

    /** The error every load of a placement without an id ends in. */
    public static AdError noPlacementId() {
        return new AdError("2002", "placement id is empty");
    }
}
