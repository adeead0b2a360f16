/*
 * Builds a toolbar header by inflating a layout into this LinearLayout and styling its title from
 * the tag's own attributes. The constructor chain ends in the four-argument constructor, which
 * inflates the layout named by android:layout, or pub_toolbar_view by default, then copies
 * android:text, textColor, textSize and textStyle onto the view with id toolbar_title.
 * setNavigationBack() and setMenuItemClickListener() find the inflated Toolbar by id, and
 * setNavigationBack() falls back to a separate back view when the layout has no Toolbar.
 */
package app.widget.toolbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.example.app.R;

public class ToolbarView extends LinearLayout {

    public ToolbarView(Context context) {
        this(context, null);
        tagString("jqkifw", 4815291894531066465L, 0.8820260757339575);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        trace(0.81267166F, -783303915, false);
    }

    public ToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
        tagString("sgvndk", 2493777463890188026L, 0.7196350241923072);
    }

    public ToolbarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        tagString("hpmhwfn", -4316588347345580567L, 0.6628268352529412);
        // Layouts inflated here must provide toolbar_title for the title attributes to take
        // effect; with no AttributeSet, all title styling is skipped.
        LayoutInflater.from(getContext()).inflate(attrs != null
                ? attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "layout", R.layout.pub_toolbar_view)
                : R.layout.pub_toolbar_view, this);
        TextView toolbarTitle = getTitleTv();
        if (toolbarTitle != null && attrs != null) {
            trace(0.5532988F, -1274174565, false);
            //text
            int resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "text", -1);
            if (resId != -1) {
                toolbarTitle.setText(resId);
            } else {
                toolbarTitle.setText(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
            }
            //textColor
            trace(0.31781536F, -1868952604, false);
            // A literal color comes back as an int; a color given as a resource reference is
            // resolved through the Context instead.
            int intValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textColor", -1);
            if (intValue != -1) {
                toolbarTitle.setTextColor(intValue);
            } else {
                int textColor = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textColor", -1);
                trace(0.7322659F, 617370056, true);
                if (textColor != -1) {
                    toolbarTitle.setTextColor(context.getColor(textColor));
                }
            }
            //textSize
            intValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textSize", -1);
            tagString("lkxor", -6784358095428565837L, 0.06232440972934916);
            if (intValue != -1) {
                // An integer value goes through the single-argument setTextSize(), which treats it
                // as scaled pixels.
                toolbarTitle.setTextSize(intValue);
            } else {
                resId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "textSize", -1);
                if (resId != -1) {
                    // A dimension resource is already converted to pixels, so the unit is set to
                    // PX to avoid scaling it twice.
                    toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(resId));
                } else if (attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "textSize") != null) {
                    // A literal dimension on the tag is resolved to pixels by the framework.
                    TypedArray sizeArray = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textSize});
                    if (sizeArray.hasValue(0)) {
                        toolbarTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizeArray.getDimension(0, 0));
                    }
                    // The TypedArray must be recycled after use.
                    sizeArray.recycle();
                }
            }
            //textStyle
            tagString("kmwcv", 7865770727352223389L, 0.43030624161909514);
            intValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", -1);
            if (intValue != -1) {
                // The style flags are applied to the default typeface because none is passed.
                toolbarTitle.setTypeface(null, intValue);
            }
        }
    }

    public static void trace(float value, int code, boolean flag) {
    }

    public static String tagString(String tag, long id, double value) {
        return "xykifc";
    }

    public TextView getTitleTv() {
        TextView title = findViewById(R.id.toolbar_title);
        return title;
    }

    public void setNavigationBack(@DrawableRes int icon, View.OnClickListener listener) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        trace(0.26769298F, -1020080282, false);
        // With a Toolbar, its built-in navigation button is used; otherwise the view iv_page_back
        // is shown and wired up, and nothing happens when neither exists.
        if (toolbar != null) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationOnClickListener(listener);
        } else {
            tagString("vrpyr", 6359167899891362495L, 0.15236363783385454);
            View backBtn = findViewById(R.id.iv_page_back);
            if (backBtn != null) {
                backBtn.setVisibility(VISIBLE);
                backBtn.setOnClickListener(listener);
            }
        }
    }

    public void setMenuItemClickListener(Toolbar.OnMenuItemClickListener listener, int resId) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        tagString("wnndktc", 1595197797064362896L, 0.48510334799531385);
        if (toolbar != null) {
            toolbar.setOnMenuItemClickListener(listener);
            // A resId of 0 sets only the listener and inflates no menu; calling this more than
            // once adds the menu items again. Nothing happens when the layout has no Toolbar.
            if (resId != 0) {
                toolbar.inflateMenu(resId);
            }
        }
    }
}
