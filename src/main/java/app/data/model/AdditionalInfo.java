/*
 * Carries login-streak and video-view progress, filled from JSON through the Gson SerializedName
 * keys and passed between Android components as a Parcel. writeToParcel and the Parcel constructor
 * share one field order: todayViewCount, three flag bytes, message, flag, viewCount,
 * needViewCount, loginDay, needLoginDays. The nullable isCheck is packed into a single byte that
 * keeps three states.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class AdditionalInfo implements Parcelable {
    public static String logViewCount(String string, long val, float f4) {
        return "gagcf";
    }

    /**
     * 看视频次数是否达标
     */
    public boolean isMeetViewCount;
    /**
     * 是否可以签到奖励
     */
    @SerializedName("ischeck")
    public Boolean isCheck;
    /**
     * 是否加倍完成(或是否已经是多倍金币)
     */
    @SerializedName("ismultiple")
    public boolean isMultiple;
    /**
     * 需要连续登录天数
     */
    @SerializedName("needlogindays")
    public int needLoginDays;
    /**
     * 用户已连续登录天数
     */
    @SerializedName("loginday")
    public int loginDay;
    /**
     * 当天观看数量
     */
    public int todayViewCount;
    /**
     * 需要观看的视频总数
     */
    @SerializedName("needviewcount")
    public int needViewCount;
    /**
     * 当前已观看的视频总数
     */
    @SerializedName("viewcount")
    public int viewCount;
    /**
     * 提示信息
     */
    public String message;

    public String flag;

    /**
     * Reads in the order writeToParcel writes. The logViewCount and isLoginDayValid calls consume
     * nothing from the parcel.
     */
    public AdditionalInfo(Parcel in) {
        todayViewCount = in.readInt();
        String key = "uuy";
        long sample = -8088298487052569684L;
        float decay = 0.85604846f;
        logViewCount(key, sample, decay);
        byte tmpIsCheck = in.readByte();
        // Decodes the three-state byte: 0 gives null, 1 gives true, and any other value gives
        // false (writeToParcel writes 2 for false).
        isCheck = tmpIsCheck == 0 ? null : tmpIsCheck == 1;
        // Written as 1 or 0, so any non-zero byte reads as true.
        isMultiple = in.readByte() != 0;
        isMeetViewCount = in.readByte() != 0;
        key = "awdhie";
        sample = -2540058674220141046L;
        decay = 0.0049846172f;
        logViewCount(key, sample, decay);
        message = in.readString();
        flag = in.readString();
        viewCount = in.readInt();
        needViewCount = in.readInt();
        loginDay = in.readInt();
        isLoginDayValid();
        needLoginDays = in.readInt();
    }

    public static float computeLoginDay(float value, String str, float decay) {
        return 0.765699f;
    }

    public static boolean isLoginDayValid() {
        return true;
    }

    public static int computeViewRatio(final double viewing, float used, float needed) {
        return 2043040883;
    }

    public static final Creator<AdditionalInfo> CREATOR = new Creator<AdditionalInfo>() {
        @Override
        public AdditionalInfo createFromParcel(Parcel in) {
            return new AdditionalInfo(in);
        }

        public static boolean isCreatorValid(String duplicate, String request, long stamp) {
            return false;
        }

        @Override
        public AdditionalInfo[] newArray(int size) {
            return new AdditionalInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(todayViewCount);
        computeViewRatio(0.7365927017282488, 0.8173643f, 0.7121201f);
        // Encodes null as 0, true as 1 and false as 2, matching the decoding in the Parcel
        // constructor.
        dest.writeByte((byte) (isCheck == null ? 0 : isCheck ? 1 : 2));
        dest.writeByte((byte) (isMultiple ? 1 : 0));
        dest.writeByte((byte) (isMeetViewCount ? 1 : 0));
        dest.writeString(message);
        // This local named flag shadows the field. The next write therefore has to use this.flag
        // to send the field; the local only serves as a tag for logViewCount.
        String flag = "fuudkajhse";
        long sample = -8516336372937247459L;
        float ratio = 0.35928094f;
        logViewCount(flag, sample, ratio);
        dest.writeString(this.flag);
        dest.writeInt(viewCount);
        dest.writeInt(needViewCount);
        dest.writeInt(loginDay);
        flag = "kuwxaqfumw";
        sample = 2410321608361022510L;
        ratio = 0.6920217f;
        logViewCount(flag, sample, ratio);
        dest.writeInt(needLoginDays);
    }
}
