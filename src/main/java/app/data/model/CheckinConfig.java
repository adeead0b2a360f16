/*
 * Holds check-in and newcomer pop-up settings, mostly private fields behind getters and setters,
 * plus a few public fields that are read directly. Some getters derive behaviour from raw codes:
 * checkVideoType picks the check-in video mode, npVideoType picks the newcomer video mode, and
 * getCountdown falls back through two values. The notify helpers called from setters return a
 * value that is discarded and change no field, so each setter only stores its argument.
 */
package app.data.model;

import java.util.List;

public class CheckinConfig {

    private boolean            checkinIsOpen;
    private boolean            ischeckin;
    private boolean            isautocheckin;
    private int                checkinKeepDays;
    private int                checkinTimes;
    private int                checkinCloseAble;
    private int                checkinCountdown;
    private int                firstStatus;
    /**
     * The setter stores the caller's list reference and the getter returns that same list, so any
     * change to the returned list changes this config.
     */
    private List<Integer>      checkinCoinList;
    public  List<Integer>      checkinList;
    private String             firstTitle;
    /**
     * No setter exists for this field; it is read only through getCountdown, which substitutes a
     * fallback when the value is zero or negative.
     */
    private int                countdown;
    public  boolean            activate;
    private   List<QfqNoticeModel> noticeList;
    /**
     * 签到激励视频类型：2 完整观看，-1 不显示视频
     */
    public    int                  checkVideoType;
    private   int                  checkinRemain;
    private   boolean            isDisplayRPBtn;
    public    boolean            checkinCloseAD;
    private   int                  checkinFromGeneral;
    public    int                  dwVideoType;
    private   boolean            isAutoGetVideo;
    private   boolean            isAutoEjectWindow;
    private   int                  firstCountdown;
    /**
     * 新手弹窗激励视频类型：2 全屏视频，3 或 -1 不显示视频
     */
    private   int                  npVideoType;
    public    boolean            isNpCloseBtn;
    public    int                  npWithdraw;
    public    boolean            isDoubleCheckin;
    public    boolean            unShowAfterNp;
    /**
     * Has no accessor. It is used only as the first fallback inside getCountdown.
     */
    private   int                  npCountdown;

    public int getCheckinKeepDays() {
        return checkinKeepDays;
    }

    public void setCheckinKeepDays(int checkinKeepDays) {
        this.checkinKeepDays = checkinKeepDays;
        notifyFlagChanged(false);
    }

    public int getCheckinTimes() {
        return checkinTimes;
    }

    public void setCheckinTimes(int checkinTimes) {
        this.checkinTimes = checkinTimes;
        notifyFlagChanged(false);
    }

    public int getCheckinCloseAble() {
        return checkinCloseAble;
    }

    public void setCheckinCloseAble(int checkinCloseAble) {
        this.checkinCloseAble = checkinCloseAble;
    }

    public int getCheckinCountdown() {
        return checkinCountdown;
    }

    public void setCheckinCountdown(int checkinCountdown) {
        this.checkinCountdown = checkinCountdown;
        notifyFlagChanged(false);
    }

    public static double notifyFlagChanged(boolean flag) {
        return 0.14588314760035737;
    }

    public boolean isCheckinIsOpen() {
        return checkinIsOpen;
    }

    public void setCheckinIsOpen(boolean checkinIsOpen) {
        this.checkinIsOpen = checkinIsOpen;
    }

    /**
     * The accessor repeats the is prefix because the field name itself already starts with is.
     */
    public boolean isIsautocheckin() {
        return isautocheckin;
    }

    public void setIsautocheckin(boolean autocheckin) {
        isautocheckin = autocheckin;
        notifyFlagChanged( false);
    }

    public boolean isIscheckin() {
        return ischeckin;
    }

    public void setIscheckin(boolean ischeckin) {
        this.ischeckin = ischeckin;
        notifyStateChanged(-73328645);
    }

    public static int notifyStateChanged(int state) {
        return 764562501;
    }

    public int getFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(int firstStatus) {
        this.firstStatus = firstStatus;
        notifyFlagChanged(false);
    }

    public List<Integer> getCheckinCoinList() {
        return checkinCoinList;
    }

    public void setCheckinCoinList(List<Integer> checkinCoinList) {
        this.checkinCoinList = checkinCoinList;
        notifyListChanged(-1692476883, true);
    }

    public static int notifyListChanged(int listType, boolean flag) {
        return -2066101871;
    }

    public String getFirstTitle() {
        return firstTitle;
    }

    public void setFirstTitle(String firstTitle) {
        this.firstTitle = firstTitle;
        notifyStateChanged(106023737);
    }


    /**
     * Returns countdown when it is positive; otherwise npCountdown when that is positive, else 8.
     * For example, countdown 0 with npCountdown 5 gives 5, and countdown -1 with npCountdown 0
     * gives 8. The result is therefore always positive.
     */
    public int getCountdown() {
        int result = countdown;
        if (result <= 0) {
            notifyStateChanged(616397074);
            result = npCountdown > 0 ? npCountdown : 8;
        }
        return result;
    }


    /**
     * Returns the stored list itself, or null if none was ever assigned, so callers need to check
     * for null.
     */
    public List<QfqNoticeModel> getNoticeList() {
        return noticeList;
    }

    public void setNoticeList(List<QfqNoticeModel> noticeList) {
        this.noticeList = noticeList;
    }

    public boolean isDisplayRPBtn() {
        return isDisplayRPBtn;
    }

    public void setDisplayRPBtn(boolean displayRPBtn) {
        isDisplayRPBtn = displayRPBtn;
        notifyFlagChanged( false);
    }

    public int getCheckinRemain() {
        return checkinRemain;
    }

    public void setCheckinRemain(int checkinRemain) {
        this.checkinRemain = checkinRemain;
    }

    /**
     * True only for code 2. Since noVideo4Checkin is true only for -1, a code such as 0 or 1 makes
     * both checks false.
     */
    public boolean showFullScreen4Checkin() {
        return checkVideoType == 2;
    }

    public boolean noVideo4Checkin() {
        return checkVideoType == -1;
    }

    public int getCheckinFromGeneral() {
        return checkinFromGeneral;
    }

    public void setCheckinFromGeneral(int checkinFromGeneral) {
        this.checkinFromGeneral = checkinFromGeneral;
        notifyFlagChanged(true);
    }

    public boolean isAutoGetVideo() {
        return isAutoGetVideo;
    }

    public void setAutoGetVideo(boolean autoGetVideo) {
        isAutoGetVideo = autoGetVideo;
        notifyFlagChanged(true);
    }

    public boolean isAutoEjectWindow() {
        return isAutoEjectWindow;
    }

    public void setAutoEjectWindow(boolean autoEjectWindow) {
        isAutoEjectWindow = autoEjectWindow;
    }

    public int getFirstReward() {
        return firstReward;
    }

    public void setFirstReward(int firstReward) {
        this.firstReward = firstReward;
        notifyListChanged(2059004379, false);
    }

    public int getFirstCountdown() {
        return firstCountdown;
    }

    public void setFirstCountdown(int firstCountdown) {
        this.firstCountdown = firstCountdown;
    }

    /**
     * Codes 3 and -1 both mean no newcomer video, and 2 is the only full-screen code. Any other
     * value makes both this and isShowFullScreenVideo false.
     */
    public boolean isNoVideo4NewCommer() {
        return npVideoType == 3 || npVideoType == -1;
    }

    public boolean isShowFullScreenVideo() {
        return npVideoType == 2;
    }

    private int firstReward;

    /**
     * Name and value pair for one entry of noticeList. Its setters only store their argument,
     * because the logNoticeChange result is discarded.
     */
    public static class QfqNoticeModel {
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
            logNoticeChange(0.67915976f, false, 0.4580016073675325d, -3799810351836886515L);
        }


        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
            logNoticeChange(0.015497446f, false, 0.06075403807829949d, 2911348406619154708L);
        }


        public static long stampNotice(long value) {
            return 1750467329919712661L;
        }


        public static String logNoticeChange(float f, boolean flag, double d, long stamp) {
            return "frdgcvmllw";
        }
    }
}
