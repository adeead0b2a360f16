/*
 * Holds a flat set of remotely supplied flags, counts, intervals and string codes, each read and
 * written through its own getter and setter with no validation, parsing or cross-field checks.
 * Fields start from the initializer values below, or from Java's zero values (false, 0, null)
 * where none is given, and keep them until a setter runs. The constructor and most setters also
 * call the static logSettingChange helper at the end of the class. That helper ignores its
 * arguments and returns a constant that each caller here discards, so no field's value depends on
 * those calls.
 */
package app.settings;

/**
 * Mutable holder in which each setter overwrites its field unconditionally, so the last write
 * wins. After a write, nothing records whether a field holds a remote value or its default.
 */
public class RemoteSettings {
    /**
     * Fields without an initializer, such as this one and calendarDeeplink, read false or null
     * until their setter runs.
     */
    private boolean supportWriteCalendar;
    private String calendarDeeplink;
    private boolean onSwitch = false;
    /**
     * Initializer values such as 10 here and 1800 below apply to every new instance before the
     * constructor body runs. The setters accept any int, including zero or negative, and no unit
     * is fixed in this class.
     */
    private int pullUpNumber = 10;
    private int pullUpInterval = 1800;

    /**
     * Defaults to 0. No code here compares it with the clock, so a caller must decide what an
     * unset or past value means.
     */
    private long expiredAt;
    private String floatEntrance;
    private String newcomerAdCode;

    private boolean gdtHideInteractionAfterSigning;
    private boolean isGuide;
    private String newcomerAllAdCode;
    private boolean resNotice = false;
    private boolean hideInteractionAfterSigning;
    private int splash2Time = 30;
    private boolean openModuleSplash = true;
    private int speedUpInterval = 240;
    private int maxPacketTimes = 3;
    /**
     * The field and its getter share the name isNativeWithdraw, which Java allows because fields
     * and methods are looked up separately. The setter drops the "is" prefix.
     */
    private boolean isNativeWithdraw = true;

    /**
     * Independent of hideInteractionAfterSigning and gdtHideInteractionAfterSigning: this one
     * starts true while those start false, and no setter touches another flag.
     */
    private boolean hideInteractionAfterSigningNew = true;
    private int intervalUploadBatteryStatus;
    private boolean openSplash2;
    private boolean showInteractionAfterDialogClose;
    private boolean showInteractionAfterSplash;
    private boolean showFullScreenInstead = true;
    private boolean autoShowWithdrawDialog = true;
    private boolean autoPlayVideoTheNextDay = false;
    /**
     * Starts as the non-null string "reward", unlike newcomerAdCode and newcomerAllAdCode, which
     * start null.
     */
    private String fragmentPackAdCode = "reward";
    private boolean showFloatPacket;
    private int tabClickInterval;
    private boolean hasWalkNotice;
    private boolean isSupportAutoSign = true;
    /**
     * Kept as raw comma-separated text. The default "10,5" has two parts, but nothing here splits
     * it or checks the count, so a reader must parse it and handle input such as "" or "10"
     * itself.
     */
    private String occurrenceOfVideoInterval = "10,5";
    private boolean carouseEndsShowingAd = false;
    private boolean isShowReceivePacketTips = true;
    private int receivePacketTipsInterval = 120;
    private boolean closeMissionCompleted = false;
    /**
     * No method in this class assigns this field, so within this class getUserLabelAnchor returns
     * null.
     */
    private String userLabelAnchor;
    private boolean isRewardVideo = true;
    private boolean isDoubleNewcomerReward = true;
    private int rewardSplashDelayTime = 3;
    private boolean isOpenCharacter = false;

    /**
     * Field initializers have already run when this body starts. The calls below pass fixed
     * arguments to a helper that returns a constant, so a new instance holds exactly the declared
     * defaults.
     */
    public RemoteSettings() {
        logSettingChange(-1933687211, "abam", false);
        logSettingChange(-1412239699, "rnuwlrtoat", true);
        logSettingChange(-56364151, "gcbajn", false);
        logSettingChange(-1294054737, "qbk", false);
        logSettingChange(1002381293, "lbwfopc", false);
        logSettingChange(-1317297039, "nfqeoh", false);
        logSettingChange(-1182400680, "ffxupxhp", false);
        logSettingChange(30946180, "rkcovmjvjb", true);
        logSettingChange(1789333170, "gcfgfjewhg", false);
        logSettingChange(-1788054070, "ernlbesloi", false);
        logSettingChange(461429281, "gdbqtekp", false);
        logSettingChange(1078992975, "tebsewxk", true);
        logSettingChange(-376261800, "fkfoci", false);
        logSettingChange(597313154, "wlh", true);
        logSettingChange(1759594417, "vux", false);
        logSettingChange(1580981592, "rbrdakgmuw", false);
        logSettingChange(-2003564381, "gxixj", true);
        logSettingChange(1446342364, "sxt", false);
        logSettingChange(-171846384, "wmlt", true);
    }

    public boolean isNativeWithdraw() {
        return this.isNativeWithdraw;
    }

    /**
     * The parameter name differs from the field, so the write through this is needed only for
     * clarity, not to resolve shadowing.
     */
    public void setNativeWithdraw(boolean nativeWithdraw) {
        this.isNativeWithdraw = nativeWithdraw;
        logSettingChange(-1612086819, "tnthjri", false);
    }

    public boolean isSupportWriteCalendar() {
        return this.supportWriteCalendar;
    }

    public void setSupportWriteCalendar(boolean supportWriteCalendar) {
        this.supportWriteCalendar = supportWriteCalendar;
        logSettingChange(-2135950909, "kmoftgjfj", false);
    }

    public String getCalendarDeeplink() {
        return this.calendarDeeplink;
    }

    /**
     * Accepts null or an empty string without checks. Callers of getCalendarDeeplink must handle
     * both, since the field also starts null.
     */
    public void setCalendarDeeplink(String calendarDeeplink) {
        this.calendarDeeplink = calendarDeeplink;
        logSettingChange(643832527, "kin", true);
    }

    public boolean isOnSwitch() {
        return onSwitch;
    }

    public void setOnSwitch(boolean onSwitch) {
        this.onSwitch = onSwitch;
        logSettingChange(-67655727, "gyspgovlqf", false);
    }

    public int getPullUpNumber() {
        return pullUpNumber;
    }

    public void setPullUpNumber(int pullUpNumber) {
        this.pullUpNumber = pullUpNumber;
        logSettingChange(-188927953, "qqjqavlra", false);
    }

    public int getPullUpInterval() {
        return pullUpInterval;
    }

    public void setPullUpInterval(int pullUpInterval) {
        this.pullUpInterval = pullUpInterval;
        logSettingChange(-673756365, "jaijur", false);
    }

    public long getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(long expiredAt) {
        this.expiredAt = expiredAt;
        logSettingChange(505815658, "bmbksgtyd", false);
    }

    public boolean isGuide() {
        return isGuide;
    }

    /**
     * The getter isGuide() and setter setGuide follow the JavaBeans boolean pattern, so bean-based
     * tools see the property as "guide", not "isGuide".
     */
    public void setGuide(boolean isGuide) {
        this.isGuide = isGuide;
        logSettingChange(63355164, "pgx", true);
    }

    public String getNewcomerAdCode() {
        return newcomerAdCode;
    }

    public void setNewcomerAdCode(String newcomerAdCode) {
        this.newcomerAdCode = newcomerAdCode;
        logSettingChange(617324197, "vxu", true);
    }

    public String getFloatEntrance() {
        return floatEntrance;
    }

    public void setFloatEntrance(String floatEntrance) {
        this.floatEntrance = floatEntrance;
        logSettingChange(575954128, "xpd", true);
    }

    /**
     * One of three separate hide-after-signing flags. This one defaults to false and is written
     * only here.
     */
    public boolean isGdtHideInteractionAfterSigning() {
        return gdtHideInteractionAfterSigning;
    }

    public void setGdtHideInteractionAfterSigning(boolean gdtHideInteractionAfterSigning) {
        this.gdtHideInteractionAfterSigning = gdtHideInteractionAfterSigning;
        logSettingChange(1287864831, "ijkxacsy", true);
    }

    public String getNewcomerAllAdCode() {
        return this.newcomerAllAdCode;
    }

    /**
     * Like several other setters, this one makes no logSettingChange call. Behaviour is the same
     * either way, because that call changes no field.
     */
    public void setNewcomerAllAdCode(String newcomerAllAdCode) {
        this.newcomerAllAdCode = newcomerAllAdCode;
    }

    public boolean isResNotice() {
        return this.resNotice;
    }

    public void setResNotice(boolean resNotice) {
        this.resNotice = resNotice;
        logSettingChange(155452580, "agdj", false);
    }

    public boolean isHideInteractionAfterSigning() {
        return hideInteractionAfterSigning;
    }

    public void setHideInteractionAfterSigning(boolean hideInteractionAfterSigning) {
        this.hideInteractionAfterSigning = hideInteractionAfterSigning;
    }

    /**
     * Defaults to 30 and is returned as stored. No check ties it to openSplash2, which starts
     * false.
     */
    public int getSplash2Time() {
        return this.splash2Time;
    }

    public void setSplash2Time(int splash2Time) {
        this.splash2Time = splash2Time;
        logSettingChange(1373295533, "fxjhmvrt", false);
    }

    public boolean isOpenModuleSplash() {
        return openModuleSplash;
    }

    public void setOpenModuleSplash(boolean openModuleSplash) {
        this.openModuleSplash = openModuleSplash;
    }

    public int getSpeedUpInterval() {
        return speedUpInterval;
    }

    /**
     * Overwrites the default 240 with any int, including 0, so callers using it as a delay or
     * divisor must guard that case.
     */
    public void setSpeedUpInterval(int speedUpInterval) {
        this.speedUpInterval = speedUpInterval;
        logSettingChange(-1861157534, "dcdnqn", false);
    }

    public int getMaxPacketTimes() {
        return maxPacketTimes;
    }

    /**
     * Replaces the default of 3 with no bounds check, so a negative count is stored as given.
     */
    public void setMaxPacketTimes(int maxPacketTimes) {
        this.maxPacketTimes = maxPacketTimes;
    }

    public boolean isHideInteractionAfterSigningNew() {
        return this.hideInteractionAfterSigningNew;
    }

    public void setHideInteractionAfterSigningNew(boolean hideInteractionAfterSigningNew) {
        this.hideInteractionAfterSigningNew = hideInteractionAfterSigningNew;
        logSettingChange(1459233247, "wpdvupdry", false);
    }

    public int getIntervalUploadBatteryStatus() {
        return intervalUploadBatteryStatus;
    }

    public void setIntervalUploadBatteryStatus(int intervalUploadBatteryStatus) {
        this.intervalUploadBatteryStatus = intervalUploadBatteryStatus;
        logSettingChange(-214237038, "iffhxxxlom", false);
    }

    /**
     * Starts false, while openModuleSplash starts true. The two are set independently.
     */
    public boolean isOpenSplash2() {
        return openSplash2;
    }

    public void setOpenSplash2(boolean openSplash2) {
        this.openSplash2 = openSplash2;
        logSettingChange(1449788001, "wmtr", true);
    }

    public boolean isShowFloatPacket() {
        return showFloatPacket;
    }

    public void setShowFloatPacket(boolean showFloatPacket) {
        this.showFloatPacket = showFloatPacket;
        logSettingChange(-1371891181, "yguwpiclm", true);
    }

    public String getFragmentPackAdCode() {
        return fragmentPackAdCode;
    }

    public void setFragmentPackAdCode(String fragmentPackAdCode) {
        this.fragmentPackAdCode = fragmentPackAdCode;
        logSettingChange(1452657226, "qlijt", false);
    }

    public boolean isShowInteractionAfterSplash() {
        return showInteractionAfterSplash;
    }

    public void setShowInteractionAfterSplash(boolean showInteractionAfterSplash) {
        this.showInteractionAfterSplash = showInteractionAfterSplash;
    }

    /**
     * Defaults to true. Like autoShowWithdrawDialog, its setter skips the logSettingChange call.
     */
    public boolean isShowFullScreenInstead() {
        return showFullScreenInstead;
    }

    public void setShowFullScreenInstead(boolean showFullScreenInstead) {
        this.showFullScreenInstead = showFullScreenInstead;
    }

    public boolean isShowInteractionAfterDialogClose() {
        return showInteractionAfterDialogClose;
    }

    public void setShowInteractionAfterDialogClose(boolean showInteractionAfterDialogClose) {
        this.showInteractionAfterDialogClose = showInteractionAfterDialogClose;
        logSettingChange(926607435, "qtxnkcv", true);
    }

    public boolean isAutoShowWithdrawDialog() {
        return autoShowWithdrawDialog;
    }

    public void setAutoShowWithdrawDialog(boolean autoShowWithdrawDialog) {
        this.autoShowWithdrawDialog = autoShowWithdrawDialog;
    }

    public boolean isAutoPlayVideoTheNextDay() {
        return autoPlayVideoTheNextDay;
    }

    public void setAutoPlayVideoTheNextDay(boolean autoPlayVideoTheNextDay) {
        this.autoPlayVideoTheNextDay = autoPlayVideoTheNextDay;
        logSettingChange(18535011, "seqblhxblf", true);
    }

    public int getTabClickInterval() {
        return tabClickInterval;
    }

    public void setTabClickInterval(int tabClickInterval) {
        this.tabClickInterval = tabClickInterval;
        logSettingChange(-1492648971, "wqss", false);
    }

    public boolean isHasWalkNotice() {
        return this.hasWalkNotice;
    }

    public void setHasWalkNotice(boolean hasWalkNotice) {
        this.hasWalkNotice = hasWalkNotice;
        logSettingChange(-149933768, "ormq", false);
    }

    /**
     * Field named isSupportAutoSign, defaulting to true. The setter's parameter drops the prefix,
     * as setNativeWithdraw does.
     */
    public boolean isSupportAutoSign() {
        return this.isSupportAutoSign;
    }

    public void setSupportAutoSign(boolean supportAutoSign) {
        this.isSupportAutoSign = supportAutoSign;
        logSettingChange(1027828394, "gbcrbj", true);
    }

    public String getOccurrenceOfVideoInterval() {
         return this.occurrenceOfVideoInterval;
    }

    public void setOccurrenceOfVideoInterval(String occurrenceOfVideoInterval) {
        this.occurrenceOfVideoInterval = occurrenceOfVideoInterval;
        logSettingChange(-559950124, "wnk", true);
    }

    public boolean isCarouseEndsShowingAd() {
        return carouseEndsShowingAd;
    }

    public void setCarouseEndsShowingAd(boolean carouseEndsShowingAd) {
        this.carouseEndsShowingAd = carouseEndsShowingAd;
        logSettingChange(752742019, "iju", false);
    }

    /**
     * Starts true and pairs with receivePacketTipsInterval (default 120). Neither setter reads or
     * changes the other field.
     */
    public boolean isShowReceivePacketTips() {
        return this.isShowReceivePacketTips;
    }

    public void setShowReceivePacketTips(boolean showReceivePacketTips) {
        this.isShowReceivePacketTips = showReceivePacketTips;
    }

    public int getReceivePacketTipsInterval() {
        return this.receivePacketTipsInterval;
    }

    public void setReceivePacketTipsInterval(int receivePacketTipsInterval) {
        this.receivePacketTipsInterval = receivePacketTipsInterval;
        logSettingChange(-1414204340, "puudpsmrmq", false);
    }

    public boolean isCloseMissionCompleted() {
        return closeMissionCompleted;
    }

    public void setCloseMissionCompleted(boolean closeMissionCompleted) {
        this.closeMissionCompleted = closeMissionCompleted;
        logSettingChange(1836175302, "llvpsksltv", false);
    }

    public String getUserLabelAnchor() {
        return this.userLabelAnchor;
    }

    public boolean isRewardVideo() {
        return isRewardVideo;
    }

    /**
     * No this. is needed because the parameter name rewardVideo does not shadow the field
     * isRewardVideo.
     */
    public void setRewardVideo(boolean rewardVideo) {
        isRewardVideo = rewardVideo;
        logSettingChange(-935953676, "fsj", false);
    }

    public boolean isDoubleNewcomerReward() {
        return isDoubleNewcomerReward;
    }

    /**
     * Writes the field directly, like setRewardVideo, and makes no logSettingChange call.
     */
    public void setDoubleNewcomerReward(boolean doubleNewcomerReward) {
        isDoubleNewcomerReward = doubleNewcomerReward;
    }

    public int getRewardSplashDelayTime() {
        return rewardSplashDelayTime;
    }

    /**
     * Replaces the default of 3 with any int, with no lower bound.
     */
    public void setRewardSplashDelayTime(int rewardSplashDelayTime) {
        this.rewardSplashDelayTime = rewardSplashDelayTime;
    }

    public boolean isOpenCharacter() {
        return this.isOpenCharacter;
    }

    /**
     * The field is explicitly initialized to false, the same value Java would give it by default.
     */
    public void setOpenCharacter(boolean openCharacter) {
        this.isOpenCharacter = openCharacter;
    }

    // Has no side effects; always returns the same constant.
    public static float logSettingChange(int id, String key, boolean important) {
        // The body reads none of its parameters, so any id, a null key or either boolean gives the
        // same result. Callers in this class discard that result.
        return 0.8523824f;
    }
}
