/*
 * Shows a banner ad as a white popup, placed by the layout config and limited in height.
 * setupLayout works out gravity, x/y offsets and side margins from the config's posX, posY and
 * margin, then starts the ad load. onMeasure then limits the measured height to mMaxBottomHeight,
 * which setupLayout sets to 270dp.
 */
package app.popup;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.ads.banner.BannerAdView;

import app.util.DensityUtils;

import net.ad.model.AdLayoutConfig;

public class BottomPopupView extends BannerAdView {

    /**
     * Height cap in pixels, set from 270dp in setupLayout; until that runs it is 0, and onMeasure
     * would clamp any positive height to 0.
     */
    public int mMaxBottomHeight;

    public BottomPopupView(Activity context, AdLayoutConfig layoutConfig) {
        super(context, layoutConfig);
    }

    @Override
    public void setupLayout(Activity context, AdLayoutConfig layoutConfig) {
        mMaxBottomHeight = DensityUtils.dpToPx(context, 270);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        if (context.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setX(layoutConfig.posX);
        } else {
            // In portrait, posX 0 means centre horizontally; any other value is an absolute x
            // offset.
            if (layoutConfig.posX == 0) {
                layoutParams.gravity = Gravity.CENTER;
            } else {
                setX(layoutConfig.posX);
            }
        }
        setX(layoutConfig.posX);
        if (layoutConfig.margin > 0) {
            // The dp margin is split evenly between the two sides: margin 20 on a 2x screen gives
            // 40px, so 20px left and 20px right.
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), layoutConfig.margin) / 2;
            layoutParams.rightMargin = DensityUtils.dpToPx(getContext(), layoutConfig.margin) / 2;
        }
        // Both positions at zero pin the view to bottom centre, replacing the CENTER gravity
        // chosen above.
        if (layoutConfig.posY == 0 && layoutConfig.posX == 0) {
            //底部居中显示
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER;
        } else {
            setY(layoutConfig.posY);
        }
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        loadAd(layoutConfig);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Every mode gets the same clamp: with a cap of 810px on a 3x screen, EXACTLY 1000 becomes
        // EXACTLY 810, while AT_MOST 600 stays 600.
        if (heightMode == MeasureSpec.EXACTLY && heightSize > mMaxBottomHeight) {
            heightSize = mMaxBottomHeight;
        }
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            heightSize = heightSize > mMaxBottomHeight ? mMaxBottomHeight : heightSize;
        }
        if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = heightSize > mMaxBottomHeight ? mMaxBottomHeight : heightSize;
        }
        // The incoming mode is kept; only the size changes before the parent measures.
        int heightMeasureSpec1 = MeasureSpec.makeMeasureSpec(heightSize, heightMode);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec1);
    }
}
