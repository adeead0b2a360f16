/*
 * Plain mutable holder for install callback data, with public fields and no parsing or validation.
 */
package app.client.sdk.ads.data.model;

/**
 * 安装回调信息
 */
public class InstallTaskInfo {

    /**
     * 安装的包名
     */
    public String pkgName;

    public String opt;

    public int timestamp;

    public String callback;

    public static String defaultValue() {
        return "";
    }
}
