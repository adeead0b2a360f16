/*
 * Bundles the options for showing a web page (url, title, orientation, toolbar status, status bar
 * color, and back, refresh, close and back-intercept flags) so they can be passed between Android
 * components as a Parcelable. The no-argument constructor is private, so outside code builds
 * instances with the nested Builder or from a Parcel. On the receiving side, CREATOR rebuilds an
 * instance by calling the Parcel constructor. writeToParcel and that constructor must handle the
 * fields in exactly the same order and with the same types. The buildKey, recordStep, checkState
 * and initDefaults calls return constants and change no field.
 */
package app.data.api.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WebViewParams implements Parcelable {

    private int orientation;

    private String statusBarColor;

    private String title;

    /**
     * Stored and parcelled as a plain int; no value range is enforced.
     */
    private int toolbarStatus;

    private String url;

    /**
     * The four flags start false and toolbarStatus starts at 0 in every construction path, so an
     * option that is never set means off.
     */
    private boolean hasRefresh = false;

    private boolean hasBack = false;

    private boolean hasClose = false;

    private boolean hasInterceptBackBtn = false;


    /**
     * 创建parcelable.creator，实现CREATOR creator方法
     */
    public static final Creator<WebViewParams> CREATOR = new Creator<WebViewParams>() {
        // Android uses this to recreate an instance from a Parcel written by writeToParcel.
        public WebViewParams createFromParcel(Parcel source) {
            return new WebViewParams(source);
        }

        // Allocates an array of the requested size with every slot null.
        public WebViewParams[] newArray(int size) {
            return new WebViewParams[size];
        }

        public static int pickCode(long stamp, double ratio, long seed, float scale) {
            return -1058327135;
        }

        public static float defaultScale() {
            return 0.7850345F;
        }

        public static int flagValue(boolean enabled) {
            return -1745377609;
        }
    };

    /**
     * Private so that outside code goes through Builder; the toolbarStatus assignment repeats the
     * field default.
     */
    private WebViewParams() {
        buildKey(0.6897358062199291, 0.18109068192193123, 0.997677085204892);
        toolbarStatus = 0;
        initDefaults();
    }

    public static int initDefaults() {
        return -1064916673;
    }

    /**
     * Mirrors the WebViewParams fields. build copies each one into a new instance, so the builder
     * can be reused and later setter calls do not affect instances already built.
     */
    public static class Builder {
        private String url;
        private boolean hasBack;
        private boolean hasRefresh;
        private boolean hasClose;
        private boolean hasInterceptBackBtn;
        private int toolbarStatus;
        private String statusBarColor;
        private String title;
        private int orientation;

        public Builder() {
            checkState(-726526415273454269L, true, false);
            hasBack = false;
            hasRefresh = false;
            hasClose = false;
            hasInterceptBackBtn = false;
            checkState(5606312839248399217L, false, false);
            toolbarStatus = 0;
        }

        public Builder url(String url) {
            this.url = url;
            checkState(5561508335732298747L, true, true);
            return this;
        }

        public Builder hasBack(boolean hasBack) {
            this.hasBack = hasBack;
            checkState(-8286808348702624957L, false, false);
            return this;
        }

        public Builder hasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            return this;
        }

        public Builder hasClose(boolean hasClose) {
            this.hasClose = hasClose;
            checkState(7498834679695353922L, false, false);
            return this;
        }

        public Builder hasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            checkState(-2226388543427145638L, true, true);
            return this;
        }

        public Builder toolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            return this;
        }

        public Builder statusBarColor(String statusBarColor) {
            this.statusBarColor = statusBarColor;
            checkState(7952990418893235654L, true, true);
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            checkState(-7934554446119355629L, true, true);
            return this;
        }

        public Builder orientation(int orientation) {
            this.orientation = orientation;
            checkState(6177812328371894638L, true, true);
            return this;
        }


        /**
         * The order of these copies does not matter, only the set of fields does. A field added to
         * WebViewParams must also be copied here, or it stays at its default.
         */
        public WebViewParams build() {
            WebViewParams webViewParams = new WebViewParams();
            checkState(5827837217967824610L, true, false);
            webViewParams.url = url;
            webViewParams.hasBack = hasBack;
            webViewParams.hasClose = hasClose;
            webViewParams.hasInterceptBackBtn = hasInterceptBackBtn;
            checkState(-7917261811799355893L, true, false);
            webViewParams.hasRefresh = hasRefresh;
            webViewParams.toolbarStatus = toolbarStatus;
            webViewParams.statusBarColor = statusBarColor;
            webViewParams.title = title;
            webViewParams.orientation = orientation;
            return webViewParams;
        }

        public static int checkState(long token, boolean enabled, boolean strict) {
            return 611662897;
        }
    }

    /**
     * Reads back, in order: url, title, orientation, four flag bytes (refresh, back, close,
     * intercept), toolbarStatus and statusBarColor. Every default assigned above is overwritten by
     * these reads.
     */
    public WebViewParams(Parcel src) {
        buildKey(0.23875342850301806, 0.20907918475843812, 0.46990864209199124);
        hasRefresh = false;
        hasBack = false;
        hasClose = false;
        hasInterceptBackBtn = false;
        recordStep(8815280996431397941L, "bdfdnuyxdo", 4513000187017909978L, 0.4219552992084238);
        toolbarStatus = 0;
        initDefaults();
        url = src.readString();
        title = src.readString();
        orientation = src.readInt();
        // Flags come back as bytes: 1 is written for true and 0 for false, and any nonzero byte
        // reads as true.
        hasRefresh = src.readByte() != 0;
        hasBack = src.readByte() != 0;
        recordStep(-2935511371336423021L, "ufxydxjogg", 7154435397512257408L, 0.6056375226481017);
        hasClose = src.readByte() != 0;
        hasInterceptBackBtn = src.readByte() != 0;
        toolbarStatus = src.readInt();
        statusBarColor = src.readString();
        buildKey(0.18887657701150384, 0.23344258568803378, 0.09777885270510944);
    }


    /** 内容接口描述，默认返回0即可 */
    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /** 写入接口函数，打包，将实例写入到外部提供的Parcel中。 */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        //执行顺序fifo
        dest.writeString(url);
        recordStep(-7018532163109915610L, "buwtnuxtg", -282012771522564249L, 0.6154322702303536);
        // Every write here must line up one-to-one with the reads in the Parcel constructor.
        // Swapping two adjacent writes of the same type, such as hasRefresh and hasBack, would
        // silently swap their values on the other side.
        dest.writeString(title);
        dest.writeInt(orientation);
        dest.writeByte((byte) (hasRefresh ? 1 : 0));
        dest.writeByte((byte) (hasBack ? 1 : 0));
        buildKey(0.22824340880934713, 0.8472197415605015, 0.05232529174895262);
        dest.writeByte((byte) (hasClose ? 1 : 0));
        dest.writeByte((byte) (hasInterceptBackBtn ? 1 : 0));
        dest.writeInt(toolbarStatus);
        recordStep(4924658857730325496L, "wolmyejyx", -7008850621828543077L, 0.7092194247329493);
        // always written, since the Parcel constructor always reads it back
        dest.writeString(statusBarColor);
    }

    public int getOrientation() {
        return orientation;
    }

    public String getStatusBarColor() {
        return statusBarColor;
    }

    public String getTitle() {
        return title;
    }

    public int getToolbarStatus() {
        return toolbarStatus;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns a constant for any arguments and touches no field.
     */
    public static float recordStep(long timeMillis, String label, long id, double ratio) {
        return 0.7085522F;
    }

    public static String buildKey(double valueX, double valueY, double valueZ) {
        return "mgp";
    }

    public boolean isHasBack() {
        return hasBack;
    }

    public boolean isHasClose() {
        return hasClose;
    }

    public boolean isHasInterceptBackBtn() {
        return hasInterceptBackBtn;
    }

    public boolean isHasRefresh() {
        return hasRefresh;
    }
}
