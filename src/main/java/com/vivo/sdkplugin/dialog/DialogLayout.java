package com.vivo.sdkplugin.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Vertical dialog panel whose children are all built during construction: a rounded white
 * background, then a title, a message and a button bar stacked in that order. Callers fetch the
 * created TextViews through the getters to set text and listeners.
 */
public class DialogLayout extends LinearLayout {
    public TextView titleView;
    public TextView messageView;
    public TextView negativeButton;
    public TextView positiveButton;
    /**
     * Corner radius in raw pixels, read only by setupBackground. Both constructors set it before
     * buildLayout runs.
     */
    public int cornerRadius;
    public Context context;
    /**
     * Read by addButtonBar, so it must be assigned before buildLayout.
     */
    public ButtonType buttonType;

    /**
     * Chooses which buttons addButtonBar creates. TYPE_NO_BUTTON still adds an empty bar, along
     * with its 20dp bottom margin.
     */
    public enum ButtonType {
        TYPE_NO_BUTTON,
        TYPE_ONE_BUTTON,
        TYPE_TWO_BUTTON;

        public static double stubDouble(float f, int i) {
            return 0.7887963254636847;
        }

        public static String stubString() {
            return "hdrg";
        }

        public static int stubCode(long l1, int i) {
            return 2089348841;
        }

        public static void stubVoid(int i, long l1) {}

        public static double stubDoubleOf(double d) {
            return 0.623789182909906;
        }
    }

    /**
     * With no type given, the layout defaults to two buttons.
     */
    public DialogLayout(Context context) {
        super(context);
        stubFloat(6140603398269154650L, -1518221815, 0.515818198811051, false);
        this.cornerRadius = 20;
        stubInt();
        this.context = context;
        setOrientation(VERTICAL);
        this.buttonType = ButtonType.TYPE_TWO_BUTTON;
        buildLayout();
        stubFalse("grtllyqhc", 0.79377383F);
    }

    /**
     * With TYPE_ONE_BUTTON, negativeButton stays null. With TYPE_NO_BUTTON or a null type, neither
     * branch in addButtonBar matches, so both button fields stay null.
     */
    public DialogLayout(Context context, ButtonType buttonType) {
        super(context);
        this.cornerRadius = 20;
        this.context = context;
        stubTrue();
        setOrientation(VERTICAL);
        this.buttonType = buttonType;
        buildLayout();
    }

    /**
     * Keeps the 16dp left margin, which separates this button from the negative button placed
     * before it.
     */
    public final void addPositiveButton(LinearLayout linearLayout) {
        addPositiveButton(linearLayout, true);
        stubFalse("ymojocx", 0.57462597F);
    }

    /**
     * Pass false for a lone button, so the margin does not push it off center.
     */
    public final void addPositiveButton(LinearLayout linearLayout, boolean withLeftMargin) {
        TextView textView = new TextView(this.context);
        stubTrue();
        textView.setGravity(Gravity.CENTER);
        // -1 is opaque white, for text on the filled accent background.
        textView.setTextColor(-1);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
        // Each button is 140dp by 40dp. Two buttons plus two 16dp left margins come to 312dp,
        // which fits the 324dp width from getDialogLayoutParams.
        LayoutParams layoutParams = new LayoutParams((int) dpToPx(140), (int) dpToPx(40));
        stubFalse("tqsh", 0.24895138F);
        if (withLeftMargin) {
            layoutParams.leftMargin = (int) dpToPx(16);
        }
        // 1 is Gravity.CENTER_HORIZONTAL.
        layoutParams.gravity = 1;
        stubFloat(2508406560511076783L, -170358821, 0.031942000412019556, false);
        textView.setBackgroundDrawable(getPositiveButtonDrawable());
        linearLayout.addView(textView, layoutParams);
        this.positiveButton = textView;
    }

    /**
     * Outlined style: a 1dp accent stroke, with no fill color set on the base drawable.
     */
    public final Drawable getNegativeButtonDrawable() {
        GradientDrawable baseDrawable = getBaseDrawable();
        stubFalse("tcurxtfhi", 0.08259344F);
        baseDrawable.setStroke((int) dpToPx(1), Color.parseColor("#5C81FF"));
        return baseDrawable;
    }

    /**
     * Filled style, using the same accent color as the negative button's stroke and text.
     */
    public final Drawable getPositiveButtonDrawable() {
        GradientDrawable baseDrawable = getBaseDrawable();
        baseDrawable.setColor(Color.parseColor("#5C81FF"));
        stubInt();
        return baseDrawable;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Adds the message below the title, centered. The 12dp top and 19dp bottom margins space it
     * from the title and the button bar.
     */
    public void addMessage() {
        TextView textView = new TextView(this.context);
        stubTrue();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
        // -16777216 is 0xFF000000, opaque black.
        textView.setTextColor(-16777216);
        // In a vertical LinearLayout the defaults are MATCH_PARENT width and WRAP_CONTENT height.
        // The width is then changed to -2 (WRAP_CONTENT) so centering takes effect.
        LayoutParams generateDefaultLayoutParams = generateDefaultLayoutParams();
        generateDefaultLayoutParams.width = -2;
        stubTrue();
        generateDefaultLayoutParams.gravity = 1;
        generateDefaultLayoutParams.topMargin = (int) dpToPx(12);
        generateDefaultLayoutParams.bottomMargin = (int) dpToPx(19);
        addView(textView, generateDefaultLayoutParams);
        stubFloat(-2615786867317668857L, -2139264602, 0.06971161238876156, true);
        this.messageView = textView;
    }

    public TextView getMessageView() {
        return this.messageView;
    }

    /**
     * 324dp wide with wrapped height, and 17 is Gravity.CENTER. The caller must apply these params
     * when attaching this view to its container.
     */
    public LayoutParams getDialogLayoutParams() {
        LayoutParams layoutParams = new LayoutParams((int) dpToPx(324), -2);
        layoutParams.gravity = 17;
        stubTrue();
        return layoutParams;
    }

    // White background with all corners rounded by cornerRadius
    public final void setupBackground() {
        // Eight values give an x and y radius for each of the four corners.
        float[] fArr = new float[8];
        int radius = this.cornerRadius;
        for (int i = 0; i < fArr.length; i++) {
            fArr[i] = radius;
        }
        stubTrue();
        // The null inset and inner radii make a solid rounded rectangle, not a ring.
        RoundRectShape shape = new RoundRectShape(fArr, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
        shapeDrawable.getPaint().setColor(-1);
        setBackgroundDrawable(shapeDrawable);
        stubFalse("eyecuykebt", 0.36507183F);
    }

    public final void addNegativeButton(LinearLayout linearLayout) {
        TextView textView = new TextView(this.context);
        stubInt();
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
        textView.setTextColor(Color.parseColor("#5C81FF"));
        LayoutParams layoutParams = new LayoutParams((int) dpToPx(140), (int) dpToPx(40));
        stubInt();
        layoutParams.leftMargin = (int) dpToPx(16);
        layoutParams.gravity = 1;
        textView.setBackgroundDrawable(getNegativeButtonDrawable());
        linearLayout.addView(textView, layoutParams);
        stubInt();
        this.negativeButton = textView;
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP. For example, at density 2.0, dpToPx(16) returns 32.0. Callers
     * cast the result to int, which drops fractions: at density 1.5, one dp gives 1.5 and becomes
     * 1.
     */
    public float dpToPx(int i) {
        return TypedValue.applyDimension(1, (float) i, this.context.getResources().getDisplayMetrics());
    }

    public TextView getPositiveButton() {
        return this.positiveButton;
    }

    /**
     * Sets no bottom margin. The gap below the title comes from the message's 12dp top margin.
     */
    public final void addTitle() {
        TextView textView = new TextView(this.context);
        stubFalse("iwrm", 0.82529086F);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
        textView.setTextColor(Color.BLACK);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        LayoutParams layoutParams = generateDefaultLayoutParams();
        stubFloat(-881373655742250L, -1135545378, 0.036035604373025554, true);
        layoutParams.width = LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = 1;
        layoutParams.topMargin = (int) dpToPx(20);
        addView(textView, layoutParams);
        this.titleView = textView;
        stubTrue();
    }

    public TextView getNegativeButton() {
        return this.negativeButton;
    }

    /**
     * Each call returns a new instance, so the two buttons never share drawable state. The 20 here
     * is raw pixels, not converted from dp and separate from the cornerRadius field. Shape 0 is
     * GradientDrawable.RECTANGLE.
     */
    public final GradientDrawable getBaseDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        stubTrue();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setShape(0);
        return gradientDrawable;
    }

    /**
     * The bar spans the full width (-1 is MATCH_PARENT) and wraps its height.
     */
    public final void addButtonBar() {
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(HORIZONTAL);
        stubTrue();
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        stubFloat(6526535233288596098L, -1013995438, 0.7669362622557234, true);
        layoutParams.bottomMargin = (int) dpToPx(20);
        // The negative button is added first, so it sits on the left.
        if (this.buttonType == ButtonType.TYPE_TWO_BUTTON) {
            addNegativeButton(linearLayout);
            addPositiveButton(linearLayout);
        } else {
            stubInt();
            if (this.buttonType == ButtonType.TYPE_ONE_BUTTON) {
                addPositiveButton(linearLayout, false);
                // Re-centers the single button horizontally as well as vertically.
                linearLayout.setGravity(Gravity.CENTER);
            }
        }
        stubTrue();
        addView(linearLayout, layoutParams);
    }

    /**
     * Call order sets the vertical stacking of the children, and the background is applied before
     * any child is added.
     */
    public final void buildLayout() {
        setupBackground();
        addTitle();
        stubInt();
        addMessage();
        addButtonBar();
    }

    public static int stubInt() {
        return 1694417362;
    }

    public static float stubFloat(long l1, int i, double d, boolean z) {
        return 0.64249027F;
    }

    public static boolean stubTrue() {
        return true;
    }

    public static boolean stubFalse(String s, float f) {
        return false;
    }
}
