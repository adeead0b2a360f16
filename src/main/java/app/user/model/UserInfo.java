/*
 * Gson model of a user profile. Each field is filled from the JSON key in its SerializedName,
 * which often differs from the field name, for example icon to avatar, name to realName and time
 * to createTime.
 */
package app.user.model;

import com.google.gson.annotations.SerializedName;

/**
 *  用户信息 Model
 */
public class UserInfo {

    @SerializedName("id")
    public String userId;

    @SerializedName("icon")
    public String avatar;

    @SerializedName("nickname")
    public String nickname; // 用户昵称

    @SerializedName("mobile")
    public String mobile; // 用户手机号

    @SerializedName("name")
    public String realName; // 用户实名

    @SerializedName("idcard")
    public String idCard; // 身份证号

    @SerializedName("wechat")
    public int wechatBound;

    @SerializedName("alipay")
    public int alipayBound;

    @SerializedName("isNewMember")
    public boolean newMember;

    @SerializedName("shareCode")
    public String shareCode;

    @SerializedName("time")
    public String createTime;
}
