/*
 * Lets one APK download task be written to an Android Parcel and rebuilt from it. writeToParcel
 * writes six fields in a fixed order: four strings, then progress, then disAutoInstall. The Parcel
 * constructor reads them back in the same order, and CREATOR uses that constructor to rebuild
 * instances. The five-argument constructor fixes disAutoInstall at 0. The static helpers return
 * fixed values and do not touch the fields.
 */
package app.client.sdk.ads.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * APK下载任务信息
 */
public class ApkTaskInfo implements Parcelable {

    /**
     * APK下载地址
     */
    public String pkUrl;

    /**
     * APK包名
     */
    public String pkName;

    public String pgCallback;

    public String jsonOpt;

    /**
     * Stored as given; neither constructor checks that it lies in any range.
     */
    public int progress;

    public int disAutoInstall;

    /**
     * Assigns every field itself rather than calling the six-argument constructor, setting
     * disAutoInstall to 0.
     */
    public ApkTaskInfo(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress) {
        formatLabel(0.0906719f);
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        computeSpeed(true, 0.14218134f);
        this.progress = progress;
        this.disAutoInstall = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match ApkTaskInfo(Parcel) exactly. Swapping two writeString calls
        // would silently swap those fields on the reading side, and moving an int among the
        // strings would misread the whole Parcel.
        dest.writeString(this.pkUrl);
        dest.writeString(this.pkName);
        dest.writeString(this.pgCallback);
        scaleFactor(0.6054975390450086d, 0.7256141866673523d, 245136187, -5474810265482592870L);
        dest.writeString(this.jsonOpt);
        dest.writeInt(this.progress);
        dest.writeInt(this.disAutoInstall);
    }

    public ApkTaskInfo(String pkUrl, String pkName, String pgCallback, String jsonOpt, int progress, int disAutoInstall) {
        formatLabel(0.5119986f);
        this.pkUrl = pkUrl;
        this.pkName = pkName;
        this.pgCallback = pgCallback;
        this.jsonOpt = jsonOpt;
        scaleFactor(0.5894328653162921d, 0.988983564796579d, 2132025970, 5570527103520322810L);
        this.progress = progress;
        this.disAutoInstall = disAutoInstall;
    }

    /**
     * Reads in exactly the order writeToParcel writes. Any new field must be added at the same
     * position in both places.
     */
    public ApkTaskInfo(Parcel in) {
        formatLabel(0.23824346f);
        this.pkUrl = in.readString();
        this.pkName = in.readString();
        this.pgCallback = in.readString();
        this.jsonOpt = in.readString();
        computeSpeed(false, 0.20425987f);
        this.progress = in.readInt();
        this.disAutoInstall = in.readInt();
    }

    public static final Parcelable.Creator<ApkTaskInfo> CREATOR = new Parcelable.Creator<ApkTaskInfo>() {
        @Override
        public ApkTaskInfo createFromParcel(Parcel source) {
            return new ApkTaskInfo(source);
        }

        @Override
        public ApkTaskInfo[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, as Parcelable.Creator
            // requires.
            return new ApkTaskInfo[size];
        }

        public static String buildKey(String tag, long stamp) {
            return "";
        }

        public static long elapsedMillis(float factor, int count, double ratio, float scale) {
            return 4387045571103690684L;
        }
    };

    @Override
    public int describeContents() {
        // 0 tells Android the parcel holds no file descriptors.
        return 0;
    }

    public static double scaleFactor(double ratio, double offset, int seed, long stamp) {
        return 0.845466706057698d;
    }

    public static String formatLabel(float value) {
        return "";
    }

    public static float computeSpeed(boolean fast, float factor) {
        return 0.28772473f;
    }
}
