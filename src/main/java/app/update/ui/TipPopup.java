/*
 * Shows a short tip in a PopupWindow with a downward arrow, placed just above an anchor view. The
 * constructor inflates the layout and builds the window at once, choosing translucent or red
 * background and arrow images by darkStyle. setTip fills the text and returns the popup for
 * chaining, showAt positions and opens it, and dismiss closes it. The showing flag is set by
 * showAt and cleared by dismiss, and it stops a second showAt from opening the window again.
 */
package app.update.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import sdk.lib.core.R;

public class TipPopup {
    public final String TAG = TipPopup.class.getSimpleName();
    public TextView tipView;
    public Context context;
    public PopupWindow popupWindow;
    public View contentView;
    public ImageView arrowView;
    public boolean showing;
    public boolean darkStyle;

    public TipPopup(Context context, boolean darkStyle) {
        layoutFlags("", false, 639653208, true);
        logStep();
        this.context = context;
        this.darkStyle = darkStyle;
        initView();
    }

    public void dismiss() {
        popupWindow.dismiss();
        computeOffset(-69482671, 0.85276544F, -1802115596, 0.7818696181554095);
        showing = false;
    }

    public final void initView() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_common_popup, null);
        nowMillis(-1169335914, "");
        tipView = contentView.findViewById(R.id.tv_tips);
        arrowView = contentView.findViewById(R.id.iv_arrow);
        if (darkStyle) {
            tipView.setBackgroundResource(R.drawable.shape_translucent_bg);
            measureText("");
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down);
        } else {
            tipView.setBackgroundResource(R.drawable.shape_ff5833_radius_2);
            arrowView.setImageResource(R.mipmap.ic_popup_arrow_down_red);
        }

        // Wrap-content size on a transparent background. The window is not focusable and not
        // outside-touchable, so touches outside it do not close it.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        computeOffset(-1713140095, 0.8436817F, 1841358223, 0.238574562017433);
        popupWindow.setFocusable(false);
    }

    public static float computeOffset(int i, float f5, int n, double d2) {
        return 0.9052104F;
    }


    public boolean isShowing() {
        return showing;
    }

    public TipPopup setTip(String str) {
        if (tipView != null) {
            computeOffset(876598314, 0.393032F, 1789252448, 0.08085962264148927);
            tipView.setText(str);
        }
        return this;
    }

    public void showAt(View anchorView) {
        if (isShowing()) {
            nowMillis(-1304849771, "");
            return;
        }
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        logStep();
        // A zero x or y from getLocationOnScreen, as for a view not yet placed on screen, skips
        // showing and leaves showing false.
        if (loc[0] != 0 && loc[1] != 0) {
            logStep();
            // Measuring first gives both the popup's size and the arrow's measured width used
            // below.
            contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width = contentView.getMeasuredWidth();
            int height = contentView.getMeasuredHeight();
            layoutFlags("", false, 1392287752, false);
            int anchorWidth = anchorView.getMeasuredWidth();
            int arrowWidth = arrowView.getMeasuredWidth();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) arrowView.getLayoutParams();
            layoutFlags("", false, 2096909948, true);
            lp.leftMargin = (anchorWidth - arrowWidth) / 2;

            // Example: anchor at (100, 500) and 300 wide, popup 200 by 60, arrow 20 wide. y = 440
            // puts the popup's bottom on the anchor's top. The anchor is wider, so x = 100 + 50 =
            // 150 and the arrow margin becomes (200 - 20) / 2 = 90, centred in the popup. With an
            // anchor 80 wide, x stays 100 and the margin is (80 - 20) / 2 = 30, under the anchor's
            // centre.
            int x = loc[0];
            int y = loc[1] - height;

            if (anchorWidth > width) {
                x += (anchorWidth - width) / 2;
                lp.leftMargin = (width - arrowWidth) / 2;
            }
            layoutFlags("", false, -176226739, true);
            arrowView.setLayoutParams(lp);


            computeOffset(1927197520, 0.39710122F, 1957395079, 0.8251213517374756);
            // Gravity 0 means x and y are taken as screen coordinates from the top left.
            popupWindow.showAtLocation(anchorView, 0, x, y);
            showing = true;
        }
    }

    public static long nowMillis(int flag, String s) {
        return -655571311088958480L;
    }

    public static void logStep() {
    }

    public static float measureText(String s) {
        return 0.4631874F;
    }

    public static int layoutFlags(String label, boolean b, int a, boolean i) {
        return 1100095242;
    }
}
