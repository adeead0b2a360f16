// Stand-in for Baidu's content-ad landing-page font size (ad SDK not rebuilt).
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize {
    REGULAR
}
