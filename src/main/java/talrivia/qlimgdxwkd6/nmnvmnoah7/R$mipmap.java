/*
 * Republishes mipmap (image) resource ids under this package: each int field copies the value of
 * the same-named field in another package's R.mipmap class. Code in this package can then refer to
 * those images without importing that class. Apart from the fields, four static helpers return
 * fixed literals and read none of their arguments. The class holds no other state, and its private
 * constructor blocks instantiation.
 */
package talrivia.qlimgdxwkd6.nmnvmnoah7;

public final class R$mipmap {
    /**
     * The ten inject_view_0 to inject_view_9 entries are separate fields. The trailing digit is
     * part of each resource name, not an index the class computes, so code cannot loop over them
     * by number, and an eleventh image would need its own field here and in the source class.
     */
    public static final int inject_view_0 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_0;
    public static final int inject_view_1 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_1;
    public static final int inject_view_2 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_2;
    public static final int inject_view_3 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_3;
    public static final int inject_view_4 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_4;
    public static final int inject_view_5 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_5;
    public static final int inject_view_6 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_6;
    public static final int inject_view_7 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_7;
    public static final int inject_view_8 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_8;
    public static final int inject_view_9 = com.gzaideshen.ttxyx.vivo.R.mipmap.inject_view_9;
    /**
     * Every field is final and is set once, when the class is initialized. Static initializers run
     * in declaration order, but no field reads another, so reordering them changes no value. A
     * field whose name has no match in the source class stops this file from compiling.
     */
    public static final int btn_check_in_packet = com.gzaideshen.ttxyx.vivo.R.mipmap.btn_check_in_packet;
    public static final int ic_check_in_packet_title = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_check_in_packet_title;
    public static final int bg_check_in_dialog = com.gzaideshen.ttxyx.vivo.R.mipmap.bg_check_in_dialog;
    public static final int bg_newcomer_reward_header = com.gzaideshen.ttxyx.vivo.R.mipmap.bg_newcomer_reward_header;
    public static final int btn_login_wx = com.gzaideshen.ttxyx.vivo.R.mipmap.btn_login_wx;
    public static final int ic_customer_service_float = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_customer_service_float;
    /**
     * The dialog_header id is copied like the others, and nothing here ties it to any particular
     * dialog layout.
     */
    public static final int dialog_header = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_header;
    public static final int dialog_notification_permission_4_ic_close = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_notification_permission_4_ic_close;
    public static final int dialog_notification_permission_4_ic_top = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_notification_permission_4_ic_top;
    /**
     * The qfq_pull_video_dialog_* group is five separate ids. Grouping by name prefix is only a
     * naming convention; the class has no collection that holds them together.
     */
    public static final int qfq_pull_video_dialog_circle = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pull_video_dialog_circle;
    public static final int qfq_pull_video_dialog_coin = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pull_video_dialog_coin;
    public static final int qfq_pull_video_dialog_gift = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pull_video_dialog_gift;
    public static final int qfq_pull_video_dialog_star = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pull_video_dialog_star;
    public static final int qfq_pull_video_dialog_text_bg = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pull_video_dialog_text_bg;
    /**
     * Always returns the same string literal. None of the four parameters is read, so a null str
     * or any long, double or int value gives the identical result.
     */
    public static String describe(String str, long j, double d, int i) {
        return "qkhbrytq";
    }

    /**
     * Returns one fixed string for every d, including NaN, infinities and negative zero, because
     * the argument is never examined.
     */
    public static String labelFor(double d) {
        return "kommnb";
    }

    /**
     * Returns a literal int for every float input, so codeFor(0f) and codeFor(Float.NaN) give the
     * same value.
     */
    public static int codeFor(float f) {
        return 1489600135;
    }

    /**
     * Takes no input and returns a constant negative int. It is not equal to what codeFor returns,
     * so callers get two distinct fixed values from the two methods.
     */
    public static int defaultCode() {
        return -1217588494;
    }

    /**
     * These fields come after the helper methods in the source, but they are initialized exactly
     * like the ones above. Where a field sits among methods has no effect on its value or on when
     * it is set.
     */
    public static final int dialog_wx_withdraw_tip_4_ic_selected = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_ic_selected;
    public static final int dialog_wx_withdraw_tip_4_ic_unselected = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_ic_unselected;
    public static final int dialog_wx_withdraw_tip_4_btn_close = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_btn_close;
    public static final int dialog_wx_withdraw_tip_4_bg_top = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_bg_top;
    /**
     * The plain and _selected alipay images are two independent ids. Nothing in this class maps
     * one state to the other, so code that swaps icons must name both fields explicitly.
     */
    public static final int dialog_wx_withdraw_tip_4_ic_alipay = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay;
    public static final int dialog_wx_withdraw_tip_4_ic_alipay_selected = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_ic_alipay_selected;
    public static final int dialog_wx_withdraw_tip_4_ic_wechat = com.gzaideshen.ttxyx.vivo.R.mipmap.dialog_wx_withdraw_tip_4_ic_wechat;
    public static final int noti_icon = com.gzaideshen.ttxyx.vivo.R.mipmap.noti_icon;
    /**
     * The checked/unchecked and selected/unselected pairs follow the same pattern: each state is
     * its own id, and choosing between them is left to the calling code.
     */
    public static final int ic_privacy_checked = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_privacy_checked;
    public static final int ic_privacy_unchecked = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_privacy_unchecked;
    public static final int pub_main_4_privacy_setting_cbx_selected = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_privacy_setting_cbx_selected;
    public static final int pub_main_4_privacy_setting_cbx_unselected = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_privacy_setting_cbx_unselected;
    public static final int pub_main_4_default_user_head = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_default_user_head;
    public static final int pub_main_4_user_setting_4_icon_privacy_setting = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_user_setting_4_icon_privacy_setting;
    public static final int pub_main_4_user_setting_v2_user_coin = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_user_setting_v2_user_coin;
    public static final int pub_main_4_user_setting_v2_withdraw_btn = com.gzaideshen.ttxyx.vivo.R.mipmap.pub_main_4_user_setting_v2_withdraw_btn;
    /**
     * The bg_ and ic_ video reward coin images are separate resources with no link between them in
     * this class.
     */
    public static final int bg_video_reward_coin = com.gzaideshen.ttxyx.vivo.R.mipmap.bg_video_reward_coin;
    public static final int ic_video_reward_coin = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_video_reward_coin;
    public static final int iv_verify_code_load_failed = com.gzaideshen.ttxyx.vivo.R.mipmap.iv_verify_code_load_failed;
    public static final int ic_prohibit = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_prohibit;
    public static final int ic_video = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_video;
    public static final int ic_permission_blank = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_permission_blank;
    /**
     * Everything from here to the end of the field list keeps the same one-to-one copying. The
     * field name is both the lookup key in the source class and the name callers use here.
     */
    public static final int qfq_back_icon = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_back_icon;
    public static final int qfq_black_circle_icon = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_black_circle_icon;
    public static final int qfq_close_icon = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_close_icon;
    public static final int qfq_dialog_reward_result_4_bg_multi = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_dialog_reward_result_4_bg_multi;
    public static final int qfq_dialog_reward_result_4_bg_title = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_dialog_reward_result_4_bg_title;
    public static final int qfq_dialog_reward_result_4_btn_close = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_dialog_reward_result_4_btn_close;
    public static final int qfq_dialog_reward_result_4_ic_light = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_dialog_reward_result_4_ic_light;
    public static final int qfq_dialog_reward_result_4_ic_multi_video = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_dialog_reward_result_4_ic_multi_video;
    public static final int qfq_luckpan_dialog_dl_tv = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_luckpan_dialog_dl_tv;
    public static final int qfq_newcomer_4_btn_close = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_newcomer_4_btn_close;
    public static final int qfq_page_ad_get_arrow = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_page_ad_get_arrow;
    public static final int qfq_page_ad_get_redpack = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_page_ad_get_redpack;
    public static final int qfq_pop_bcoin = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pop_bcoin;
    public static final int qfq_pop_light = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pop_light;
    public static final int qfq_pop_scoin = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_pop_scoin;
    public static final int qfq_reward_countdown_black_close = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_reward_countdown_black_close;
    public static final int qfq_reward_countdown_close = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_reward_countdown_close;
    public static final int qfq_splash_bottom = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_splash_bottom;
    public static final int qfq_splash_logo = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_splash_logo;
    public static final int qfq_splash_top = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_splash_top;
    public static final int qfq_popwindow_bg = com.gzaideshen.ttxyx.vivo.R.mipmap.qfq_popwindow_bg;
    /**
     * The three ic_qfq_settings_* fields are distinct images. icon1 has no numbered siblings in
     * this class.
     */
    public static final int ic_qfq_settings_icon1 = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_qfq_settings_icon1;
    public static final int ic_qfq_settings_checked = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_qfq_settings_checked;
    public static final int ic_qfq_settings_unchecked = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_qfq_settings_unchecked;
    /**
     * The dark and white back-button images are separate ids, so callers pick one based on their
     * own background.
     */
    public static final int default_btn_back_dark = com.gzaideshen.ttxyx.vivo.R.mipmap.default_btn_back_dark;
    public static final int default_btn_back_white = com.gzaideshen.ttxyx.vivo.R.mipmap.default_btn_back_white;
    /**
     * The plain and red down-arrow images are independent entries, not one image with a tint
     * applied.
     */
    public static final int ic_popup_arrow_down = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_popup_arrow_down;
    public static final int ic_popup_arrow_down_red = com.gzaideshen.ttxyx.vivo.R.mipmap.ic_popup_arrow_down_red;

    /**
     * A private constructor with no body, so no instance can be created and every member must be
     * reached statically.
     */
    private R$mipmap() {
    }
}
