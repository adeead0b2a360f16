/*
 * User record mapped from JSON. Each field is bound to its key through SerializedName, so renaming
 * a Java field does not change the JSON key it reads. Most fields are plain strings. wechat and
 * alipay are integer statuses, and isWechatBound turns wechat into a boolean.
 */
package app.home2;

import com.google.gson.annotations.SerializedName;

public class UserInfo {

    /**
     * 用户 id，唯一标识
     */
    @SerializedName("id")
    public String id;
    /**
     * 用户昵称
     */
    @SerializedName("nickname")
    public String nickname;
    /**
     * 用户头像
     */
    @SerializedName("icon")
    public String icon;
    /**
     * 时间
     */
    @SerializedName("time")
    public String time;
    /**
     * 用户手机号
     */
    @SerializedName("mobile")
    public String mobile;
    /**
     * 用户分享码
     */
    @SerializedName("shareCode")
    public String shareCode;
    /**
     * 是否新用户
     */
    @SerializedName("isNewMember")
    public boolean isNewMember;
    /**
     * 用户名称
     */
    @SerializedName("name")
    public String name;
    /**
     * 用户身份证号
     */
    @SerializedName("idcard")
    public String idCard;
    /**
     * 微信状态，1 为开启
     */
    @SerializedName("wechat")
    public int wechat;

    /**
     * 是否绑定微信（wechat 为 1）
     */
    public boolean isWechatBound() {
        // Only exactly 1 counts as bound. The default 0, used when the key is absent, and any
        // other value read as not bound.
        return 1 == wechat ? true : false;
    }

    /**
     * 支付宝状态
     */
    @SerializedName("alipay")
    public int alipay;
    /**
     * 是否可绑定分享码
     */
    @SerializedName("shareCodeBindable")
    public boolean shareCodeBindable;
}
