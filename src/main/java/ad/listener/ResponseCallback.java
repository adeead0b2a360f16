/*
 * Callback with a single boolean outcome, which makes it usable as a lambda.
 */
package ad.listener;

/**
 * 一般成功或者失败的回调使用
 */
public interface ResponseCallback {
    void onResponse(boolean success);
}
