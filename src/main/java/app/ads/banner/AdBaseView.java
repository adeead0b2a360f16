/*
 * Abstract frame that positions an ad container and then has the subclass load the ad into it. The
 * constructor stores the activity and runs setupLayout, which sets position, side margins and a
 * white background and then calls loadAd, so loading starts during construction. Subclasses put
 * the ad inside this frame and call show or hide from their callbacks, and hide detaches the frame
 * from its parent.
 */
package app.ads.banner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.util.Random;

import net.ad.model.AdLayoutConfig;

import app.hub.DisplayUtils;

/**
 * 广告容器基类
 */
public abstract class AdBaseView extends FrameLayout {

    public Activity activity;

    /**
     * loadAd runs inside this constructor, before any subclass field initializers or constructor
     * body, so a subclass can rely only on activity and the config argument at that point.
     */
    public AdBaseView(Activity activity, AdLayoutConfig config) {
        super(activity);
        this.activity = activity;
        setupLayout(activity, config);
    }
    /**
     * 加载广告
     *
     * @param config 广告配置信息
     */
    public abstract void loadAd(AdLayoutConfig config);

    /**
     * 计算视图范围内的随机偏移，结果未被使用
     */
    private void placeRandomly() {
        String size = " w2:" + getMeasuredWidth() + " h:" + getMeasuredHeight();
        Random random = new Random();
        int gridX = getMeasuredWidth() / 10;
        int gridY = getMeasuredHeight() / 10;
        if (gridX != 0 && gridY != 0) {
            getX();
            random.nextInt(gridX * 8);
            getY();
            random.nextInt(gridY * 8);
        }
    }

    /**
     * 隐藏视图
     */
    public void hide() {
        try {
            setVisibility(GONE);
            // Ad content is removed before the frame leaves its parent; once detached, getParent
            // is null, so repeated calls only reset visibility and children.
            removeAllViews();
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        } catch (Exception e) {
        }
    }

    public void show() {
        String size = " w:" + getMeasuredWidth() + " h:" + getMeasuredHeight();
        postDelayed(() -> placeRandomly(), 50L);
    }

    /**
     * 开始广告视图
     * 用于设置一些通用设置：
     * 如位置，边距，背景等
     *
     * @param config 广告配置信息
     */
    public void setupLayout(Activity activity, AdLayoutConfig config) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        layoutParams.alignWithParent = true;
        // Landscape always uses posX; other orientations treat a posX of 0 as a request to centre
        // horizontally inside a RelativeLayout parent.
        if (activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setX(config.posX);
        } else {
            if (config.posX == 0f) {
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            } else {
                setX(config.posX);
            }
        }
        setX(config.posX);
        if (config.margin > 0) {
            // Half of the margin goes to each side, e.g. 20dp at 3x density is 60px, giving 30px
            // left and 30px right, which matches the width subclasses subtract from the screen.
            layoutParams.leftMargin = DisplayUtils.dpToPx(getContext(), config.margin) / 2;
            layoutParams.rightMargin = layoutParams.leftMargin;
        }
        setY(config.posY);
        setLayoutParams(layoutParams);
        setBackgroundColor(Color.WHITE);
        loadAd(config);
    }

}
