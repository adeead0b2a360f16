package app.union.sdk.api;

import java.util.HashMap;
import java.util.Map;

/**
 * One order to pay: what the game sells, for how much, and where the game's server is told. Built
 * with {@link Builder}; the cashier reads it through {@link #getParams()}.
 */
public class PayOrder {
    public String appId;
    public String cpOrderNumber;
    public String orderNumber;
    public String productName;
    public String productDesc;
    public String orderAmount;
    public String signature;
    public String extUid;
    public String notifyUrl;
    public String expireTime;
    public String extInfo;
    public Map<String, String> extras = new HashMap<>();

    public String getAppId() {
        return appId;
    }

    public String getCpOrderNumber() {
        return cpOrderNumber;
    }

    /** The vendor's own order number; empty for orders the game made. */
    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAmount() {
        return orderAmount;
    }

    public String getProductDesc() {
        return productDesc;
    }

    /** Where the game's server is told of the payment. */
    public String getPushUrl() {
        return notifyUrl;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    /**
     * A new map of the order's fields under the cashier's keys; the caller may add to it.
     */
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appId", appId);
        params.put("cpOrderNumber", cpOrderNumber);
        params.put("productName", productName);
        params.put("productDesc", productDesc);
        params.put("orderAmount", orderAmount);
        params.put("vivoSignature", signature);
        params.put("extuid", extUid);
        params.put("notifyUrl", notifyUrl);
        params.put("expireTime", expireTime);
        params.put("extInfo", extInfo);
        return params;
    }

    public static class Builder {
        private final PayOrder order = new PayOrder();

        public Builder setAppId(String appId) {
            order.appId = appId;
            return this;
        }

        public Builder setCpOrderNumber(String cpOrderNumber) {
            order.cpOrderNumber = cpOrderNumber;
            return this;
        }

        public Builder setProductName(String productName) {
            order.productName = productName;
            return this;
        }

        public Builder setProductDesc(String productDesc) {
            order.productDesc = productDesc;
            return this;
        }

        public Builder setOrderAmount(String orderAmount) {
            order.orderAmount = orderAmount;
            return this;
        }

        public Builder setSignature(String signature) {
            order.signature = signature;
            return this;
        }

        public Builder setExtUid(String extUid) {
            order.extUid = extUid;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            order.notifyUrl = notifyUrl;
            return this;
        }

        public Builder setExpireTime(String expireTime) {
            order.expireTime = expireTime;
            return this;
        }

        public Builder setExtInfo(String extInfo) {
            order.extInfo = extInfo;
            return this;
        }

        public Builder addExtra(String key, String value) {
            order.extras.put(key, value);
            return this;
        }

        public PayOrder build() {
            return order;
        }
    }
}
