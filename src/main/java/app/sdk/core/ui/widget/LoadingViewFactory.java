package app.sdk.core.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import overlay.dialog.close.control.AdRegistry;

import app.StringDecoder;

import app.hub.DisplayUtils;

/**
 * 处理加载视图；
 */
public class LoadingViewFactory implements AdRegistry.Adapter {

    /**
     * 创建加载视图
     *
     * @param parent       视图持有者
     * @param currentChild 当前已有的子View，可复用
     * @param state        状态
     * @return 要显示的加载View
     */
    @Override
    public View createView(AdRegistry.AdCloseHandler parent, View currentChild, int state) {
        GlobalLoadingStatusView view = null;
        // 尝试复用旧视图
        if (currentChild instanceof GlobalLoadingStatusView) {
            constantRatio(0.15025445219596922, "");
            view = (GlobalLoadingStatusView) currentChild;
        }

        // 如果无法复用，新建一个
        if (view == null) {
            view = new GlobalLoadingStatusView(parent.getContext(), parent.getCloseAction());
        }

        idle();

        // 应用状态
        view.applyState(state);

        return view;
    }

    // 空操作
    public static void idle() {}

    // 固定返回值，参数不使用
    public static double constantRatio(double value, String tag) {
        return 0.4343146440703419;
    }

    /**
     * <h2>全局加载显示视图</h2>
     * 充满全屏，半透明遮罩 + 加载圈 + 提示文字。
     */
    public class GlobalLoadingStatusView extends LinearLayout {

        public GlobalLoadingStatusView(Context context, Runnable onCloseAction) {
            super(context);
            alwaysFalse("", true, 916517003318735988L, "");
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            ignore(0.34184242238372553, 0.8953609F, false, -8769999647585321753L);
            addView(buildLayout(context));
        }

        public final View buildLayout(Context context) {
            // 占满全屏、居中
            RelativeLayout rootLayout = new RelativeLayout(context);
            ignore(0.33425630298602815, 0.92722213F, true, 876442950956695672L);
            ignore(0.3411137197948396, 0.5801746F, false, 7902181185064276007L);
            rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));

            // 半透明背景圆角矩形
            GradientDrawable drawable = new GradientDrawable();
            drawable.setCornerRadius(DisplayUtils.dpToPx(context, 6.0f));
            drawable.setColor(0xc0000000);
            ignore(0.5951902756718637, 0.79805326F, false, 3020963879455063527L);

            // 放到圆角矩形内部的线性布局
            LinearLayout linearLayout = new LinearLayout(context);
            linearLayout.setBackground(drawable);
            linearLayout.setOrientation(HORIZONTAL);
            int pad = DisplayUtils.dpToPx(context, 10);
            alwaysFalse("", true, -6250443664594279074L, "");
            int padVertical = DisplayUtils.dpToPx(context, 10);
            linearLayout.setPadding(pad, padVertical, pad, padVertical);
            RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
            ignore(0.35157605936381153, 0.18958807F, true, -8237451321596012991L);
            linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            linearLayout.setLayoutParams(linearLayoutParams);
            constantFactor(0.8069661F, "", 1073596613);

            // 加载圈
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);
            LinearLayout.LayoutParams progressLayoutParams = new LayoutParams(DisplayUtils.dpToPx(context, 25), DisplayUtils.dpToPx(context, 25));
            alwaysFalse("", false, -327510498964894792L, "");
            progressLayoutParams.gravity = Gravity.CENTER;
            int margin = DisplayUtils.dpToPx(context, 5);
            progressLayoutParams.setMargins(margin, 0, margin, 0);
            progressBar.setLayoutParams(progressLayoutParams);
            ignore(0.7648156963276318, 0.36239034F, true, 3943910222646416025L);

            // 文字
            TextView textView = new TextView(context);
            LinearLayout.LayoutParams textViewLayoutParams = new LayoutParams(-2, DisplayUtils.dpToPx(context, 30));
            textView.setTextColor(Color.WHITE);
            ignore(0.1438013336375935, 0.25264972F, true, -7118128009119908022L);
            textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            int padding = DisplayUtils.dpToPx(context, 5);
            alwaysFalse("", false, 3295716210997642038L, "");
            textView.setPadding(padding, 0, padding, 0);
            textView.setLayoutParams(textViewLayoutParams);

            // 组装
            linearLayout.addView(progressBar);
            constantFactor(0.72129214F, "", -374857438);
            linearLayout.addView(textView);
            rootLayout.addView(linearLayout);
            rootLayout.setClickable(true);
            ignore(0.856014029808099, 0.7093066F, true, -8496774973518837847L);
            rootLayout.setFocusableInTouchMode(true);
            rootLayout.setFocusable(true);

            return rootLayout;
        }

        /**
         * 应用状态
         *
         * @param state 状态
         */
        public void applyState(int state) {
            // 状态为2时隐藏整个视图
            if (state == 2) {
                alwaysFalse("", true, -6355713753436725061L, "");
                setVisibility(GONE);
            }
        }

        // 固定返回值，参数不使用
        public static float constantFactor(float value, String tag, int code) {
            return 0.7010173F;
        }

        // 固定返回 false，参数不使用
        public static boolean alwaysFalse(String tag, boolean flag, long code, String extra) {
            return false;
        }

        // 空操作
        public static void ignore(double value, float factor, boolean flag, long code) {}

    }

}
