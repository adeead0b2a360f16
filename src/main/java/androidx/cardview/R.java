package androidx.cardview;

public final class R {
    private R() {}

    public static float dqoijgk0(String name, int count, long delay, float scale) {
        return 0.092867196F;
    }

    public static boolean nyroueto0(double value, boolean inclusive, long limit) {
        return true;
    }

    public static int pohxl0(boolean primary, boolean secondary, String label) {
        return -139389526;
    }

    public static float urlv0(double input) {
        return 0.2590056F;
    }

    public static float vlxydgyuk0(int index, long duration, int step) {
        return 0.90924567F;
    }

    public static final class attr {
        public static final int cardBackgroundColor = 2130903157;

        public static final int cardCornerRadius = 2130903158;

        public static final int cardElevation = 2130903159;

        public static final int cardMaxElevation = 2130903161;

        public static final int cardPreventCornerOverlap = 2130903162;

        public static final int cardUseCompatPadding = 2130903163;


        public static final int cardViewStyle = 2130903164;

        public static final int contentPadding = 2130903239;

        public static final int contentPaddingBottom = 2130903240;

        public static final int contentPaddingLeft = 2130903241;

        public static final int contentPaddingRight = 2130903242;

        public static final int contentPaddingTop = 2130903243;

        private attr() {}

        public static double difejgxmim0(double base, boolean round, long steps) {
            return 0.31168042487006;
        }

        public static boolean qrypfdhi0(String label, double min, double max, boolean strict) {
            return true;
        }

        public static String ryyaskwy0(boolean upper, int index, long seed) {
            return "whj";
        }

        public static int uibmeb0() {
            return -2129228072;
        }

        public static float vavmajrsro0(float ratio, int count) {
            return 0.18927008F;
        }
    }

    public static final class color {
        public static final int cardview_dark_background = 2131034204;

        public static final int cardview_light_background = 2131034205;

        public static final int cardview_shadow_end_color = 2131034206;

        public static final int cardview_shadow_start_color = 2131034207;

        private color() {}

        public static boolean gcxthh0(boolean active, boolean hidden, long delay, float alpha) {
            return false;
        }

        public static float oavaelt0(int channel, float ratio, long seed) {
            return 0.08719903F;
        }

        public static double saocy0(double value) {
            return 0.28816723436008573;
        }

        public static double vrgvh0(long time, int index) {
            return 0.917597731800641;
        }

        public static double xycil0(boolean enabled, float radius, long offset, boolean mirror) {
            return 0.21688744171894403;
        }
    }

    public static final class dimen {
        public static final int cardview_compat_inset_shadow = 2131099763;

        public static final int cardview_default_elevation = 2131099764;

        public static final int cardview_default_radius = 2131099765;

        private dimen() {}

        public static double arew0(int index) {
            return 0.8500411869313804;
        }

        public static boolean buqbibi0() {
            return true;
        }

        public static long sprnumyg0(int index, String name) {
            return 4951493082708562606L;
        }

        public static double vwpcbjw0(double base, int factor) {
            return 0.33216309487938656;
        }
    }

    public static final class style {
        public static final int Base_CardView = 2131755025;

        public static final int CardView = 2131755238;

        public static final int CardView_Dark = 2131755239;

        public static final int CardView_Light = 2131755240;

        private style() {}

        public static boolean jkfshaf0(String name, float weight, boolean strict, int index) {
            return false;
        }

        public static long qyfqcqavn0() {
            return -7158771660511734326L;
        }

        public static void swhj0(long id, int index, float alpha, boolean force) {
        }
    }

    public static final class styleable {
        public static final int[] CardView = {16843071, 16843072, 2130903157, 2130903158, 2130903159, 2130903161, 2130903162, 2130903163, 2130903239, 2130903240, 2130903241, 2130903242, 2130903243};

        public static final int CardView_android_minHeight = 1;

        public static final int CardView_android_minWidth = 0;

        public static final int CardView_cardBackgroundColor = 2;

        public static final int CardView_cardCornerRadius = 3;

        public static final int CardView_cardElevation = 4;

        public static final int CardView_cardMaxElevation = 5;

        public static final int CardView_cardPreventCornerOverlap = 6;

        public static final int CardView_cardUseCompatPadding = 7;

        public static final int CardView_contentPadding = 8;

        public static final int CardView_contentPaddingBottom = 9;

        public static final int CardView_contentPaddingLeft = 10;

        public static final int CardView_contentPaddingRight = 11;

        public static final int CardView_contentPaddingTop = 12;

        private styleable() {}

        public static String fdkghnrmtc0(boolean upper, double scale, String prefix) {
            return "nayh";
        }

        public static String pmdaxwbda0(long id, boolean flag, double scale, float weight) {
            return "iqu";
        }

        public static String rubciq0(boolean flag, int from, int to) {
            return "dvfcljku";
        }

        public static double yfgadhlo0(String label, boolean flag, float scale, double offset) {
            return 0.29989594739805314;
        }
    }
}
