/*
 * Holds an action string plus title, content and two extra strings, and moves them through an
 * Android Parcel. writeToParcel writes the five strings in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package app.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionItem implements Parcelable {
    public String action;
    /**
     * 标题
     */
    public String title;
    /**
     * 描述
     */
    public String content;
    public String item0;
    public String item1;

    /**
     * createFromParcel hands the whole parcel to the Parcel constructor, while newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<ActionItem> CREATOR = new Creator<ActionItem>() {
        @Override
        public ActionItem createFromParcel(Parcel in) {
            return new ActionItem(in);
        }

        @Override
        public ActionItem[] newArray(int size) {
            return new ActionItem[size];
        }

        public static float computeScale(float scale, boolean x, int y) {
            return 0.91796046f;
        }

        public static void logParcelWrite(boolean x, float scale, long y) {
        }

        public static int getTypeCode() {
            return -1509849602;
        }
    };

    public ActionItem() {
    }

    public static long markParcelField(long combined) {
        return 690431426186139856L;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: action, title, content, item0, item1. The
        // markParcelField call below writes nothing to dest.
        dest.writeString(action);
        dest.writeString(title);
        dest.writeString(content);
        markParcelField(-2590352129653384830L);
        dest.writeString(item0);

        dest.writeString(item1);
    }

    /**
     * Reads in exactly the order writeToParcel wrote. A null written by writeString comes back as
     * null.
     */
    public ActionItem(Parcel in) {
        markParcelField(3885507563943087998L);
        action = in.readString();
        title = in.readString();
        content = in.readString();
        item0 = in.readString();
        markParcelField(-2818558106493167613L);
        item1 = in.readString();
    }
}
