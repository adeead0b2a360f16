/*
 * Pairs a success flag with the GMAdEcpmInfo of one cached ad.
 */
package app.data.api.model.bean;

import com.bytedance.msdk.api.GMAdEcpmInfo;

/**
 * 缓存中一条广告的出价；没有可用广告时 success 为 false。
 */
public class EcpmResult {
    private final boolean success;
    private final GMAdEcpmInfo info;

    public EcpmResult(boolean success, GMAdEcpmInfo info) {
        this.success = success;
        this.info = info;
    }

    public boolean isSuccess() {
        return success;
    }

    public GMAdEcpmInfo getInfo() {
        return info;
    }

    /** preEcpm 解析成数字，取不到时为 0 */
    public double getEcpm() {
        // A missing info or price gives 0, the same as a bad price.
        if (info == null || info.getPreEcpm() == null) {
            return 0;
        }
        try {
            // Example: "12.5" gives 12.5, while "abc" gives 0.
            return Double.parseDouble(info.getPreEcpm());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
