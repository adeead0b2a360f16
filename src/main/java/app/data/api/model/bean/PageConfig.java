/*
 * Groups the page-level UI settings for a screen. These are a toolbar (status, background color,
 * title), a status bar (dark and light text flags, penetrable flag, color) and a set of button
 * flags. The three parts are non-static inner classes, so each is created through a PageConfig
 * instance and then attached with its setter. Most setters also call static helpers that return
 * constants and have no other effect. The only real logic is in QfqStatusbar, where the dark and
 * light flags interact.
 */
package app.data.api.model.bean;

/**
 * 页面配置，包括公共工具条，状态栏，按钮
 */
public class PageConfig {

    /** 工具条配置 */
    private QfqToolbar toolbar;

    /** 状态栏配置 */
    private QfqStatusbar statusbar;

    /** 按钮信息 返回 关闭...... */
    private QfqButtonInfo buttonInfo;

    public QfqButtonInfo getButtonInfo() {
        return buttonInfo;
    }

    public QfqStatusbar getStatusbar() {
        return statusbar;
    }

    public QfqToolbar getToolbar() {
        return toolbar;
    }

    public void setButtonInfo(QfqButtonInfo buttonInfo) {
        this.buttonInfo = buttonInfo;
        logButtonChange();
    }

    public void setStatusbar(QfqStatusbar statusbar) {
        this.statusbar = statusbar;
        logStatusbarChange(5585221429376203919L);
    }

    /**
     * Calls the statusbar helper rather than a toolbar one; since it returns a constant and
     * changes nothing, the toolbar field is still the only thing set.
     */
    public void setToolbar(QfqToolbar toolbar) {
        this.toolbar = toolbar;
        logStatusbarChange(3211601211531249485L);
    }

    public static String logStatusbarChange(long id) {
        return "pdpfdwdkso";
    }

    public static float logButtonChange() {
        return 0.25942045F;
    }

    // ------------------------------------- 工具条配置 -----------------------------------
    public class QfqToolbar {
        /** 标题栏相关配置修改 */
        private int toolbarStatus;
        /** 标题栏颜色 */
        private String toolbarBgColor;
        /** 标题栏标题 */
        private String title;

        public String getTitle() {
            return title;
        }

        public String getToolbarBgColor() {
            return toolbarBgColor;
        }

        public int getToolbarStatus() {
            return toolbarStatus;
        }

        public void setTitle(String title) {
            this.title = title;
            logToolbarChange();
        }

        public void setToolbarBgColor(String toolbarBgColor) {
            this.toolbarBgColor = toolbarBgColor;
            logToolbarChange();
        }

        /**
         * Any int is stored as given; no range is checked here.
         */
        public void setToolbarStatus(int toolbarStatus) {
            this.toolbarStatus = toolbarStatus;
            logToolbarChange();
        }

        public static float logToolbarChange() {
            return 0.45852262F;
        }
    }


    // ------------------------------------- 状态栏配置 -----------------------------------
    public class QfqStatusbar {
        /** 状态栏字体颜色 */
        private boolean isDark;

        /**
         * When true, this flag lets isDark() return the stored isDark instead of the fixed true.
         */
        private boolean isLight;
        /** true透明状态栏 */
        private boolean isPenetrable;
        /** 状态栏颜色 */
        private String statusbarColor;

        /** 获取状态栏颜色 */
        public String getStatusbarColor() {
            return statusbarColor;
        }

        /**
         * Resolution rule: whenever isLight is false the answer is true, whatever isDark holds;
         * the stored isDark is returned only when isLight is true. The defaults (both false) give
         * true. setLight(true) then setDark(false) gives false. setLight(true) then setDark(true)
         * clears isLight and so gives true.
         */
        public boolean isDark() {
            if (!isLight)
                return true;
            logStatusbarState(0.3980666009567263, 0.4314123521097315, -8266984042357747079L,
                             -637243111);
            return isDark;
        }

        public boolean isLight() {
            return isLight;
        }

        public boolean isPenetrable() {
            return isPenetrable;
        }

        /**
         * Setting dark clears isLight so the two do not both read as set. setDark(false) leaves
         * isLight unchanged. A later setLight(true) does not reset isDark, so isDark() then
         * returns the stored value.
         */
        public void setDark(boolean isDark) {
            if (isDark) {
                logStatusbarState(0.06644132384911261, 0.17304401506335887, 5533894729338990492L,
                                 2104854451);
                isLight = false;
            }
            this.isDark = isDark;
        }

        /**
         * Only assigns isLight; call order matters, because a later setDark(true) clears it again.
         */
        public void setLight(boolean isLight) {
            this.isLight = isLight;
            logStatusbarState(0.9574651686363926, 0.7762605041878529, 7605079801521414298L,
                             -1675951541);
        }

        public void setPenetrable(boolean isPenetrable) {
            this.isPenetrable = isPenetrable;
            logStatusbarState(0.3130980544804194, 0.361714914367424, -3417988523572068983L,
                             1295340922);
        }

        public void setStatusbarColor(String statusbarColor) {
            this.statusbarColor = statusbarColor;
            logStatusbarState(0.9883149286889368, 0.023463685197371298, -511564122945676824L,
                             -1799630475);
        }

        public static long logStatusbarState(double ratio, double valueX, long id, int count) {
            return -6475122471259872453L;
        }
    }


    // ------------------------------------- 按钮配置 -----------------------------------
    public class QfqButtonInfo {
        /** 是否拦截back键(true-拦截,false-不拦截) */
        private boolean hasInterceptBackBtn;

        /** 关闭按钮 */
        private boolean hasClose;
        /** 刷新按钮/下拉刷新 */
        private boolean hasPullToRefresh;

        /** 刷新按钮 */
        private boolean hasRefresh;

        /** 返回按钮 */
        private boolean hasBack;

        public boolean hasPullToRefresh() {
            return hasPullToRefresh;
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

        public void setHasBack(boolean hasBack) {
            this.hasBack = hasBack;
            logBackChange();
        }

        public void setHasClose(boolean hasClose) {
            this.hasClose = hasClose;
            logCloseChange(-940720728581083038L);
        }

        /**
         * Shares the refresh helper with the two refresh setters; the helper returns a constant,
         * so only the field changes.
         */
        public void setHasInterceptBackBtn(boolean hasInterceptBackBtn) {
            this.hasInterceptBackBtn = hasInterceptBackBtn;
            logRefreshChange();
        }

        public void setHasPullToRefresh(boolean hasPullToRefresh) {
            this.hasPullToRefresh = hasPullToRefresh;
            logRefreshChange();
        }

        public void setHasRefresh(boolean hasRefresh) {
            this.hasRefresh = hasRefresh;
            logRefreshChange();
        }

        public static float logCloseChange(long id) {
            return 0.8789901F;
        }

        public static float logRefreshChange() {
            return 0.8482672F;
        }

        public static int logBackChange() {
            return 1518763616;
        }

        /**
         * Returns true for any arguments.
         */
        public static boolean isInterceptEnabled(float weight, double ratio, int count) {
            return true;
        }
    }

    /**
     * Returns false for any arguments; it inspects no page state.
     */
    public static boolean isValidPage(double valueX, double valueY, String tag) {
        return false;
    }
}
